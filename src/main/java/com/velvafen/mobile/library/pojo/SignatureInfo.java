/*
 * Plain holder for one upload signature: bucket, policy, signature, url and the local file the
 * signature applies to. It has only getters and setters, with no checks or defaults, so any field
 * may be null until it is set.
 */
package com.velvafen.mobile.library.pojo;

/**
 * 签名信息
 */
public class SignatureInfo {
    /** 保存空间 */
    private String bucket;
    /** 图片本地路径 */
    private String localFilePath;
    /**
     * Stored as given; this class does not build or check policy or signature.
     */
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
