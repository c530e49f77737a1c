/*
 * Three-state contract for showing a request's loading, success and failure on screen. NONE is a
 * shared no-op instance for callers that need no visual feedback.
 */
package com.pelbeza.commons.progress;

/**
 * 加载进度处理
 */
public interface ProgressOperation {

    ProgressOperation NONE = new ProgressOperation() {
        @Override
        public void showContent() {
        }

        @Override
        public void showFailed() {
        }

        @Override
        public void showProgress() {
        }
    };

    /**
     * 显示正常内容
     */
    void showContent();

    /**
     * 显示异常内容
     */
    void showFailed();

    /**
     * 显示加载进度条
     */
    void showProgress();

}
