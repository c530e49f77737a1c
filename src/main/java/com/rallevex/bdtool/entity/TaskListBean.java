/*
 * Summarises one task for a list (title, times, supplier count, id, a set type and two int codes)
 * and moves it between components as a Parcelable. writeToParcel and the protected constructor
 * share one order of eight values, and toString prints all eight fields.
 */
package com.rallevex.bdtool.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class TaskListBean implements Parcelable {

    private String taskExpireTime;
    private int supplierCount;
    private String taskTitle;
    private String taskEffectTime;
    /**
     * The only long among the values. It is written with writeLong and must be read with readLong
     * at the same position, fifth in the stream.
     */
    private long taskId;
    /**
     * Unlike the two int codes that follow it, this is a String, so it can be null and round-trips
     * as null.
     */
    private String setType;
    private int taskObject;
    private int taskType;

    public TaskListBean() {
    }

    public String getSetType() {
        return setType;
    }

    public int getSupplierCount() {
        return supplierCount;
    }

    public String getTaskEffectTime() {
        return taskEffectTime;
    }

    public String getTaskExpireTime() {
        return taskExpireTime;
    }

    public long getTaskId() {
        return taskId;
    }

    public int getTaskObject() {
        return taskObject;
    }

    public String getTaskTitle() {
        return taskTitle;
    }

    public int getTaskType() {
        return taskType;
    }

    public void setSetType(String setType) {
        this.setType = setType;
    }

    public void setSupplierCount(int supplierCount) {
        this.supplierCount = supplierCount;
    }

    public void setTaskEffectTime(String taskEffectTime) {
        this.taskEffectTime = taskEffectTime;
    }

    public void setTaskExpireTime(String taskExpireTime) {
        this.taskExpireTime = taskExpireTime;
    }

    public void setTaskId(long taskId) {
        this.taskId = taskId;
    }

    public void setTaskObject(int taskObject) {
        this.taskObject = taskObject;
    }

    public void setTaskTitle(String taskTitle) {
        this.taskTitle = taskTitle;
    }

    public void setTaskType(int taskType) {
        this.taskType = taskType;
    }

    /**
     * Strings are quoted and numbers are not, so a task with a null title prints taskTitle='null'
     * while a zero id prints taskId=0.
     */
    @Override
    public String toString() {
        return "TaskListBean{" +
                "taskExpireTime='" + taskExpireTime + '\'' +
                ", supplierCount=" + supplierCount +
                ", taskTitle='" + taskTitle + '\'' +
                ", taskEffectTime='" + taskEffectTime + '\'' +
                ", taskId=" + taskId +
                ", setType='" + setType + '\'' +
                ", taskObject=" + taskObject +
                ", taskType=" + taskType +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order is string, int, string, string, long, string, int, int, and the constructor below
     * depends on exactly this sequence.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.taskExpireTime);
        dest.writeInt(this.supplierCount);
        dest.writeString(this.taskTitle);
        dest.writeString(this.taskEffectTime);
        dest.writeLong(this.taskId);
        dest.writeString(this.setType);
        dest.writeInt(this.taskObject);
        dest.writeInt(this.taskType);
    }

    /**
     * Used through CREATOR. Reading a value of the wrong width, such as readInt for taskId, would
     * shift every later value.
     */
    protected TaskListBean(Parcel in) {
        this.taskExpireTime = in.readString();
        this.supplierCount = in.readInt();
        this.taskTitle = in.readString();
        this.taskEffectTime = in.readString();
        this.taskId = in.readLong();
        this.setType = in.readString();
        this.taskObject = in.readInt();
        this.taskType = in.readInt();
    }

    /**
     * Android finds this field by name to rebuild TaskListBean instances and arrays of them.
     */
    public static final Creator<TaskListBean> CREATOR = new Creator<TaskListBean>() {
        @Override
        public TaskListBean createFromParcel(Parcel source) {
            return new TaskListBean(source);
        }

        @Override
        public TaskListBean[] newArray(int size) {
            return new TaskListBean[size];
        }
    };
}
