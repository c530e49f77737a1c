/*
 * Records which modules were covered in one inspection task for a supplier and a bd, together with
 * the task's start and end times and the record's create and update times. The class is
 * Serializable and offers an empty constructor for setter-based filling, plus an all-fields
 * constructor. toString gives a readable dump of every field.
 */
package com.rallevex.bdtool.entity;

import java.io.Serializable;

public class DBVisitModuleBean implements Serializable {

    /**
     * All fields are boxed types, so each can be null. Assigning a null getter result to a
     * primitive long or int throws NullPointerException on unboxing.
     */
    private Long supplierId;//--供应商编号
    private Integer bdId;//--bd编号
    private Long taskId;//--巡检任务编号
    /**
     * Stored as one String; this class neither splits nor checks its contents.
     */
    private String moudles;//--模块
    private Long taskStartTime;//--巡检开始时间
    private Long taskEndTime;//--巡检结束时间
    private Long createTime;//-- 创建时间
    private Long updateTime;//--  更新时间

    public DBVisitModuleBean() {
    }

    public Integer getBdId() {
        return bdId;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public String getMoudles() {
        return moudles;
    }

    public Long getSupplierId() {
        return supplierId;
    }

    public Long getTaskEndTime() {
        return taskEndTime;
    }

    public Long getTaskId() {
        return taskId;
    }

    public Long getTaskStartTime() {
        return taskStartTime;
    }

    public Long getUpdateTime() {
        return updateTime;
    }

    public void setBdId(Integer bdId) {
        this.bdId = bdId;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public void setMoudles(String moudles) {
        this.moudles = moudles;
    }

    public void setSupplierId(Long supplierId) {
        this.supplierId = supplierId;
    }

    public void setTaskEndTime(Long taskEndTime) {
        this.taskEndTime = taskEndTime;
    }

    public void setTaskId(Long taskId) {
        this.taskId = taskId;
    }

    public void setTaskStartTime(Long taskStartTime) {
        this.taskStartTime = taskStartTime;
    }

    public void setUpdateTime(Long updateTime) {
        this.updateTime = updateTime;
    }

    @Override
    public String toString() {
        // For supplierId 12 and bdId 3 with nothing else set, this yields
        // DBVisitModuleBean{supplierId=12, bdId=3, taskId=null, moudles='null', ...}. moudles is
        // the only value wrapped in single quotes.
        return "DBVisitModuleBean{" +
                "supplierId=" + supplierId +
                ", bdId=" + bdId +
                ", taskId=" + taskId +
                ", moudles='" + moudles + '\'' +
                ", taskStartTime=" + taskStartTime +
                ", taskEndTime=" + taskEndTime +
                ", createTime=" + createTime +
                ", updateTime=" + updateTime +
                '}';
    }

    /**
     * The parameters follow the field declaration order. Because most are Long, swapping two time
     * arguments still compiles, so call sites must keep the order by hand.
     */
    public DBVisitModuleBean(Long supplierId, Integer bdId, Long taskId, String moudles, Long taskStartTime, Long taskEndTime, Long createTime, Long updateTime) {
        this.supplierId = supplierId;
        this.bdId = bdId;
        this.taskId = taskId;
        this.moudles = moudles;
        this.taskStartTime = taskStartTime;
        this.taskEndTime = taskEndTime;
        this.createTime = createTime;
        this.updateTime = updateTime;
    }
}
