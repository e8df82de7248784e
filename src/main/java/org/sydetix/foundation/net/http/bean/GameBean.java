/*
 * Holds one game's details in public fields mirrored by getters and setters, and carries them
 * between Android components as a Parcelable or through Java serialization. writeToParcel writes
 * the fields in a fixed sequence, and the Parcel constructor reads them back in that same
 * sequence. CREATOR is how Android reaches that constructor. Strings, ints and longs map to the
 * matching Parcel calls, while the three booleans and the download mode travel as single bytes.
 */
package org.sydetix.foundation.net.http.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java serialization computes one from the class shape; adding
 * or changing fields makes older serialized instances fail to load.
 */
public class GameBean implements Serializable, Parcelable {

    public static final int MODE_WEB = 1;
    public static final int MODE_APK = 2;
    /**
     * Declaration order here does not affect the parcel layout; only the order of calls in
     * writeToParcel and the Parcel constructor does.
     */
    public long gameId;
    public String gameName;
    public String gameIntroduction;
    public String gameDescription;
    public String iconUrl;
    public int gameCategory;
    public int gameRank;
    public String horizontalPictureUrl;
    public String verticalPictureUrl;
    public int pictureHeight;
    public int pictureWidth;
    public String androidGamePackageName;
    public String iOSGamePackageName;
    public String androidSchemaUrl;
    public String iOSSchemaUrl;
    public String androidWebDownloadUrl;
    public String iOSWebDownloadUrl;
    /**
     * A byte field written and read with writeByte and readByte, so any value from -128 to 127
     * survives a parcel round trip unchanged.
     */
    public byte androidApkDownloadMode;
    public String androidApkDownloadUrl;
    public long supplierId;
    public String appId;
    public int roomCreateMode;
    public String createGameUrl;
    public String promoteStrategy;
    public String agencyAgreement;
    /**
     * isGameInstalled and isMyGame have no accessors in this class; callers use the public fields
     * directly.
     */
    public boolean isGameInstalled;
    public boolean isAgent;
    public boolean isMyGame;//是否为自己上传的游戏
    public String developerInformation;
    public String lastUpdateTime;
    public String disclaimer;

    /**
     * Leaves every field at its Java default: null strings, zero numbers and false flags.
     */
    public GameBean() {
    }

    /**
     * Reads must follow writeToParcel exactly, type for type. A field read out of turn shifts
     * every later read and fills fields with values meant for others.
     */
    protected GameBean(Parcel in) {
        gameId = in.readLong();
        gameName = in.readString();
        gameIntroduction = in.readString();
        gameDescription = in.readString();
        iconUrl = in.readString();
        gameCategory = in.readInt();
        gameRank = in.readInt();
        horizontalPictureUrl = in.readString();
        verticalPictureUrl = in.readString();
        // pictureHeight and pictureWidth sit between the picture URLs and the package names in the
        // parcel, even though their accessors appear further down.
        pictureHeight = in.readInt();
        pictureWidth = in.readInt();
        androidGamePackageName = in.readString();
        iOSGamePackageName = in.readString();
        androidSchemaUrl = in.readString();
        iOSSchemaUrl = in.readString();
        androidWebDownloadUrl = in.readString();
        iOSWebDownloadUrl = in.readString();
        androidApkDownloadMode = in.readByte();
        androidApkDownloadUrl = in.readString();
        supplierId = in.readLong();
        appId = in.readString();
        roomCreateMode = in.readInt();
        createGameUrl = in.readString();
        promoteStrategy = in.readString();
        agencyAgreement = in.readString();
        // Each boolean comes back true for any nonzero byte; writeToParcel only ever writes 1 or
        // 0.
        isGameInstalled = in.readByte() != 0;
        isAgent = in.readByte() != 0;
        isMyGame = in.readByte() != 0;
        developerInformation = in.readString();
        lastUpdateTime = in.readString();
        disclaimer = in.readString();
    }

    /**
     * Each getter and setter just reads or assigns its public field, so a setter call and a direct
     * field write have the same effect.
     */
    public long getGameId() {
        return gameId;
    }

    public void setGameId(long gameId) {
        this.gameId = gameId;
    }

    public String getGameName() {
        return gameName;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public String getGameIntroduction() {
        return gameIntroduction;
    }

    public void setGameIntroduction(String gameIntroduction) {
        this.gameIntroduction = gameIntroduction;
    }

    public String getGameDescription() {
        return gameDescription;
    }

    public void setGameDescription(String gameDescription) {
        this.gameDescription = gameDescription;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public int getGameCategory() {
        return gameCategory;
    }

    public void setGameCategory(int gameCategory) {
        this.gameCategory = gameCategory;
    }

    public int getGameRank() {
        return gameRank;
    }

    public void setGameRank(int gameRank) {
        this.gameRank = gameRank;
    }

    public String getHorizontalPictureUrl() {
        return horizontalPictureUrl;
    }

    public void setHorizontalPictureUrl(String horizontalPictureUrl) {
        this.horizontalPictureUrl = horizontalPictureUrl;
    }

    public String getVerticalPictureUrl() {
        return verticalPictureUrl;
    }

    public void setVerticalPictureUrl(String verticalPictureUrl) {
        this.verticalPictureUrl = verticalPictureUrl;
    }

    public String getAndroidGamePackageName() {
        return androidGamePackageName;
    }

    public void setAndroidGamePackageName(String androidGamePackageName) {
        this.androidGamePackageName = androidGamePackageName;
    }

    public String getiOSGamePackageName() {
        return iOSGamePackageName;
    }

    public void setiOSGamePackageName(String iOSGamePackageName) {
        this.iOSGamePackageName = iOSGamePackageName;
    }

    public String getAndroidSchemaUrl() {
        return androidSchemaUrl;
    }

    public void setAndroidSchemaUrl(String androidSchemaUrl) {
        this.androidSchemaUrl = androidSchemaUrl;
    }

    public String getiOSSchemaUrl() {
        return iOSSchemaUrl;
    }

    public void setiOSSchemaUrl(String iOSSchemaUrl) {
        this.iOSSchemaUrl = iOSSchemaUrl;
    }

    public String getAndroidWebDownloadUrl() {
        return androidWebDownloadUrl;
    }

    public void setAndroidWebDownloadUrl(String androidWebDownloadUrl) {
        this.androidWebDownloadUrl = androidWebDownloadUrl;
    }

    public String getiOSWebDownloadUrl() {
        return iOSWebDownloadUrl;
    }

    public void setiOSWebDownloadUrl(String iOSWebDownloadUrl) {
        this.iOSWebDownloadUrl = iOSWebDownloadUrl;
    }

    public byte getAndroidApkDownloadMode() {
        return androidApkDownloadMode;
    }

    public void setAndroidApkDownloadMode(byte androidApkDownloadMode) {
        this.androidApkDownloadMode = androidApkDownloadMode;
    }

    public String getAndroidApkDownloadUrl() {
        return androidApkDownloadUrl;
    }

    public void setAndroidApkDownloadUrl(String androidApkDownloadUrl) {
        this.androidApkDownloadUrl = androidApkDownloadUrl;
    }

    public long getSupplierId() {
        return supplierId;
    }

    public void setSupplierId(long supplierId) {
        this.supplierId = supplierId;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public int getRoomCreateMode() {
        return roomCreateMode;
    }

    public void setRoomCreateMode(int roomCreateMode) {
        this.roomCreateMode = roomCreateMode;
    }

    public String getCreateGameUrl() {
        return createGameUrl;
    }

    public void setCreateGameUrl(String createGameUrl) {
        this.createGameUrl = createGameUrl;
    }

    public String getPromoteStrategy() {
        return promoteStrategy;
    }

    public void setPromoteStrategy(String promoteStrategy) {
        this.promoteStrategy = promoteStrategy;
    }

    public String getAgencyAgreement() {
        return agencyAgreement;
    }

    public int getPictureHeight() {
        return pictureHeight;
    }

    public void setPictureHeight(int pictureHeight) {
        this.pictureHeight = pictureHeight;
    }

    public int getPictureWidth() {
        return pictureWidth;
    }

    public void setPictureWidth(int pictureWidth) {
        this.pictureWidth = pictureWidth;
    }

    public void setAgencyAgreement(String agencyAgreement) {
        this.agencyAgreement = agencyAgreement;
    }

    /**
     * Named after the property rather than the field, so isAgent() returns the isAgent field and
     * setAgent assigns it.
     */
    public boolean isAgent() {
        return isAgent;
    }

    public void setAgent(boolean agent) {
        isAgent = agent;
    }

    public String getDeveloperInformation() {
        return developerInformation;
    }

    public void setDeveloperInformation(String developerInformation) {
        this.developerInformation = developerInformation;
    }

    public String getLastUpdateTime() {
        return lastUpdateTime;
    }

    public void setLastUpdateTime(String lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public String getDisclaimer() {
        return disclaimer;
    }

    public void setDisclaimer(String disclaimer) {
        this.disclaimer = disclaimer;
    }

    /**
     * Returns 0 because the parcel holds only primitives and strings, with no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(gameId);
        dest.writeString(gameName);
        dest.writeString(gameIntroduction);
        dest.writeString(gameDescription);
        dest.writeString(iconUrl);
        dest.writeInt(gameCategory);
        dest.writeInt(gameRank);
        dest.writeString(horizontalPictureUrl);
        dest.writeString(verticalPictureUrl);
        dest.writeInt(pictureHeight);
        dest.writeInt(pictureWidth);
        dest.writeString(androidGamePackageName);
        dest.writeString(iOSGamePackageName);
        dest.writeString(androidSchemaUrl);
        dest.writeString(iOSSchemaUrl);
        dest.writeString(androidWebDownloadUrl);
        dest.writeString(iOSWebDownloadUrl);
        // Written as a single byte to match readByte in the constructor.
        dest.writeByte(androidApkDownloadMode);
        dest.writeString(androidApkDownloadUrl);
        dest.writeLong(supplierId);
        dest.writeString(appId);
        dest.writeInt(roomCreateMode);
        dest.writeString(createGameUrl);
        dest.writeString(promoteStrategy);
        dest.writeString(agencyAgreement);
        // Each flag takes one byte, 1 for true and 0 for false, and the constructor turns it back
        // into a boolean by comparing it with 0.
        dest.writeByte((byte) (isGameInstalled ? 1 : 0));
        dest.writeByte((byte) (isAgent ? 1 : 0));
        dest.writeByte((byte) (isMyGame ? 1 : 0));
        // The last three strings close the record; a field appended after them must also be read
        // last in the constructor.
        dest.writeString(developerInformation);
        dest.writeString(lastUpdateTime);
        dest.writeString(disclaimer);
    }

    /**
     * Android looks up this public static field named CREATOR when unparceling a GameBean, so it
     * must keep this name and these modifiers.
     */
    public static final Creator<GameBean> CREATOR = new Creator<GameBean>() {
        @Override
        public GameBean createFromParcel(Parcel in) {
            // Delegates to the Parcel constructor, which consumes the fields in the order they
            // were written.
            return new GameBean(in);
        }

        @Override
        public GameBean[] newArray(int size) {
            // Returns a new array of the given size with every slot null.
            return new GameBean[size];
        }
    };
}
