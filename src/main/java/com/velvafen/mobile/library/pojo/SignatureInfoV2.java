/*
 * Carries two signature blocks for an upload: an int flag, a Qiniu block with key, token and url,
 * and an Upyun block with the same fields as SignatureInfo. No method here chooses between them.
 * According to the field comments, readers go by useful, with 1 meaning use the Qiniu path, and by
 * whether qiniu is null. All members are plain getters and setters.
 */
package com.velvafen.mobile.library.pojo;

/**
 * 签名信息
 */
public class SignatureInfoV2 {

    /**
     * An int field defaults to 0, so an object whose flag is never set reads as not useful.
     */
    private int useful;// 0=无用，1=有用（走七牛云）
    private Qiniu qiniu;// 使用七牛云时有值，为空时视为不使用七牛云
    private Upyun upyun;

    /**
     * Static nested class, so it can be created and bound without an outer SignatureInfoV2
     * instance.
     */
    public static class Qiniu {
        private String key;// 上传目标key
        private String token;// 安全令牌
        private String url;// 申请图片时的接口地址

        public String getKey() {
            return key;
        }

        public String getToken() {
            return token;
        }

        public String getUrl() {
            return url;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * Same fields and accessors as SignatureInfo, nested here so both blocks can travel in one
     * object.
     */
    public static class Upyun {
        /**
         * 保存空间
         */
        private String bucket;
        /**
         * 图片本地路径
         */
        private String localFilePath;
        private String policy;
        private String signature;
        private String url;

        public String getBucket() {
            return bucket;
        }

        public String getLocalFilePath() {
            return localFilePath;
        }

        public String getPolicy() {
            return policy;
        }

        public String getSignature() {
            return signature;
        }

        public String getUrl() {
            return url;
        }

        public void setBucket(String bucket) {
            this.bucket = bucket;
        }

        public void setLocalFilePath(String localFilePath) {
            this.localFilePath = localFilePath;
        }

        public void setPolicy(String policy) {
            this.policy = policy;
        }

        public void setSignature(String signature) {
            this.signature = signature;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    public Qiniu getQiniu() {
        return qiniu;
    }

    public Upyun getUpyun() {
        return upyun;
    }

    public int getUseful() {
        return useful;
    }

    public void setQiniu(Qiniu qiniu) {
        this.qiniu = qiniu;
    }

    public void setUpyun(Upyun upyun) {
        this.upyun = upyun;
    }

    public void setUseful(int useful) {
        this.useful = useful;
    }
}
