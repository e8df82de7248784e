/*
 * Static factories that build CryptoImage instances with zero, two or four fields set; unset
 * strings stay null and isAvatar stays false.
 */
package org.sydetix.foundation.image.module;

public class CryptoImageAdapter {

    private CryptoImageAdapter(){}

    public static CryptoImage getDefaultCryptoImage(){
        return new CryptoImage();
    }

    public static CryptoImage getDefaultCryptoImage(String path, String key){
        CryptoImage image =  new CryptoImage();
        image.cryptoPath = path;
        image.cryptoKey= key;
        return image;
    }

    public static CryptoImage getDefaultCryptoImage(String cryptoPath, String cryptoKey, String aliyuKey, boolean isAvatar){
        CryptoImage image =  new CryptoImage();
        image.cryptoPath = cryptoPath;
        image.cryptoKey= cryptoKey;
        // The aliyuKey argument fills aliyunPath, the remote path ImageDataFetcher downloads from
        // when cryptoPath does not exist.
        image.aliyunPath = aliyuKey;
        image.isAvatar = isAvatar;
        return image;
    }
}
