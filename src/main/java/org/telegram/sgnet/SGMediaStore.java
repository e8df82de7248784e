/*
 * Maps each registered media constructor number to its SGMediaObject subclass and uses that map to
 * parse a message's JSON back into the right object. The constructor fills the map once. Instance
 * creates a shared store on its first call and returns the same one afterwards, and SGdeserialize
 * only reads from the map.
 */
package org.telegram.sgnet;

import android.util.Log;

import com.alibaba.fastjson.JSON;

import java.util.HashMap;
import java.util.Map;

import org.sydetix.foundation.monitor.MonitorManager;

public class SGMediaStore {
    static SGMediaStore store = null;

    /**
     * Keyed by each class's static constructor, with 21 classes put in below. HashMap.put replaces
     * the old value, so if two classes shared a number, only the later one would be kept.
     */
    private Map<Integer,Class<? extends SGMediaObject>> mediaStore = new HashMap<>();

    public SGMediaStore() {

        mediaStore.put(SGMediaObject.Image.constructor,SGMediaObject.Image.class);
        mediaStore.put(SGMediaObject.Audio.constructor,SGMediaObject.Audio.class);
        mediaStore.put(SGMediaObject.Video.constructor,SGMediaObject.Video.class);
        mediaStore.put(SGMediaObject.Contact.constructor,SGMediaObject.Contact.class);
        mediaStore.put(SGMediaObject.GroupInvitation.constructor,SGMediaObject.GroupInvitation.class);
        mediaStore.put(SGMediaObject.Link.constructor,SGMediaObject.Link.class);
        mediaStore.put(SGMediaObject.Location.constructor,SGMediaObject.Location.class);
        mediaStore.put(SGMediaObject.ShareLink.constructor,SGMediaObject.ShareLink.class);
        mediaStore.put(SGMediaObject.GifImage.constructor,SGMediaObject.GifImage.class);
        mediaStore.put(SGMediaObject.VoiceChat.constructor,SGMediaObject.VoiceChat.class);
        mediaStore.put(SGMediaObject.VideoChat.constructor,SGMediaObject.VideoChat.class);
        mediaStore.put(SGMediaObject.ShareText.constructor,SGMediaObject.ShareText.class);
        mediaStore.put(SGMediaObject.ShareImage.constructor,SGMediaObject.ShareImage.class);
        mediaStore.put(SGMediaObject.AppInvitation.constructor,SGMediaObject.AppInvitation.class);
        mediaStore.put(SGMediaObject.File.constructor,SGMediaObject.File.class);
        mediaStore.put(SGMediaObject.ThirdImg.constructor,SGMediaObject.ThirdImg.class);
        mediaStore.put(SGMediaObject.ChatRecord.constructor,SGMediaObject.ChatRecord.class);
        mediaStore.put(SGMediaObject.SGStoreGoods.constructor,SGMediaObject.SGStoreGoods.class);
        mediaStore.put(SGMediaObject.ArticlePacket.constructor,SGMediaObject.ArticlePacket.class);
        mediaStore.put(SGMediaObject.PackPacket.constructor,SGMediaObject.PackPacket.class);
        mediaStore.put(SGMediaObject.GamePacket.constructor,SGMediaObject.GamePacket.class);
    }

    public static SGMediaStore Instance(){
        if(store == null){
            store = new SGMediaStore();
        }
        return store;
    }

    /**
     * Looks up the class registered for constructor and lets fastjson build an instance; passing
     * SGMediaObject.Location.constructor with Location JSON returns a Location. It returns null
     * for an unregistered number, with nothing reported, and also for a parse failure, which is
     * printed and sent to the monitor log with the number, the data and the stack trace.
     */
    public SGMediaObject SGdeserialize(int constructor,String jsonData, boolean exception){
        SGMediaObject result = null;
        try {
            Log.i("SGMediaStore", jsonData);
            Class<? extends SGMediaObject> objClass = mediaStore.get(constructor);
            if(objClass != null){
                result = JSON.parseObject(jsonData, objClass);
            }
        } catch (Exception e) {
            e.printStackTrace();
            MonitorManager.getInstance().addReportMonitorLog("msgDeserialize", ": " + constructor+" jsonData "+jsonData+"  exception: "+ e.getMessage() + " err: " + Log.getStackTraceString(e));
        }
        return result;
    }
}
