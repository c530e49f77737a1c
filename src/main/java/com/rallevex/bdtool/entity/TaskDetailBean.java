/*
 * Describes one task's detail (title, effective and expiry times, supplier counts, progress,
 * policy text and three lists) and moves it between Android components as a Parcelable. Two of the
 * lists hold the nested TaskResultBean, each entry pairing a named real value with a target. The
 * third holds ProblemLabel entries parcelled through that type's CREATOR. writeToParcel writes
 * sixteen values, and both the protected constructor and readFromParcel read them back in the same
 * order; readFromParcel refills an instance that already exists. The no-arg constructor leaves
 * every field at its default for the setters to fill.
 */
package com.rallevex.bdtool.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class TaskDetailBean implements Parcelable {

    private String completeResult;
    private String taskExpireTime;
    private int supplierCount;
    private String taskTitle;
    private String taskEffectTime;
    private String completeProcess;
    /**
     * An int rather than a boolean; it is parcelled as is, so any value round-trips unchanged.
     */
    private int inspecting;
    private String taskPolicy;
    /**
     * This list and taskProcess both use TaskResultBean, so they share one element format and one
     * CREATOR.
     */
    private List<TaskResultBean> taskResult;
    private List<ProblemLabel> problemLabelList;

    public List<ProblemLabel> getProblemLabelList() {
        return problemLabelList;
    }

    public void setProblemLabelList(List<ProblemLabel> problemLabelList) {
        this.problemLabelList = problemLabelList;
    }

    /**
     * Returns the taskProcess field declared further down; Java allows this because it is an
     * instance field.
     */
    public List<TaskResultBean> getTaskProcess() {
        return taskProcess;
    }

    public void setTaskProcess(List<TaskResultBean> taskProcess) {
        this.taskProcess = taskProcess;
    }

    public List<TaskResultBean> getTaskResult() {
        return taskResult;
    }

    public void setTaskResult(List<TaskResultBean> taskResult) {
        this.taskResult = taskResult;
    }

    public String getTaskPolicy() {
        return taskPolicy;
    }

    public void setTaskPolicy(String taskPolicy) {
        this.taskPolicy = taskPolicy;
    }


    /**
     * The fields from here down are still part of the parcelled set. Their position in the class
     * has no effect; only the order inside writeToParcel matters.
     */
    private List<TaskResultBean> taskProcess;
    private int finishSupplierCount;
    private int totalSupplierCount;
    /**
     * Stored as received. The class never derives it from finishSupplierCount and
     * totalSupplierCount, so callers must keep the three consistent themselves.
     */
    private int taskProgress;
    private int taskObject;
    private int taskType;

    public TaskDetailBean() {
    }

    public String getCompleteProcess() {
        return completeProcess;
    }

    public String getCompleteResult() {
        return completeResult;
    }

    public int getFinishSupplierCount() {
        return finishSupplierCount;
    }

    public int getInspecting() {
        return inspecting;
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

    public int getTaskObject() {
        return taskObject;
    }

    public int getTaskProgress() {
        return taskProgress;
    }

    public String getTaskTitle() {
        return taskTitle;
    }

    public int getTaskType() {
        return taskType;
    }

    public int getTotalSupplierCount() {
        return totalSupplierCount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Refills an existing instance from a Parcel. It reads all sixteen parcelled values in
     * writeToParcel's order, so any field change needs the same edit here, in writeToParcel and in
     * the constructor.
     */
    public void readFromParcel(Parcel in) {
        completeResult = in.readString();
        taskExpireTime = in.readString();
        supplierCount = in.readInt();
        taskTitle = in.readString();
        taskEffectTime = in.readString();
        completeProcess = in.readString();
        inspecting = in.readInt();
        taskPolicy = in.readString();
        // taskResult is read before taskProcess. Both have the same element type, so a swap here
        // would not fail but would silently exchange the two lists.
        taskResult = in.createTypedArrayList(TaskResultBean.CREATOR);
        taskProcess = in.createTypedArrayList(TaskResultBean.CREATOR);
        finishSupplierCount = in.readInt();
        totalSupplierCount = in.readInt();
        taskProgress = in.readInt();
        taskObject = in.readInt();
        taskType = in.readInt();
        // Read last because it was written last; a null list written with writeTypedList comes
        // back as null.
        problemLabelList = in.createTypedArrayList(ProblemLabel.CREATOR);
    }

    public void setCompleteProcess(String completeProcess) {
        this.completeProcess = completeProcess;
    }

    public void setCompleteResult(String completeResult) {
        this.completeResult = completeResult;
    }

    public void setFinishSupplierCount(int finishSupplierCount) {
        this.finishSupplierCount = finishSupplierCount;
    }

    public void setInspecting(int inspecting) {
        this.inspecting = inspecting;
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

    public void setTaskObject(int taskObject) {
        this.taskObject = taskObject;
    }

    public void setTaskProgress(int taskProgress) {
        this.taskProgress = taskProgress;
    }

    public void setTaskTitle(String taskTitle) {
        this.taskTitle = taskTitle;
    }

    public void setTaskType(int taskType) {
        this.taskType = taskType;
    }

    public void setTotalSupplierCount(int totalSupplierCount) {
        this.totalSupplierCount = totalSupplierCount;
    }

    /**
     * Strings may be null, since writeString records that and readString returns null again. Lists
     * written here are read back with createTypedArrayList, which builds a new ArrayList.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.completeResult);
        dest.writeString(this.taskExpireTime);
        dest.writeInt(this.supplierCount);
        dest.writeString(this.taskTitle);
        dest.writeString(this.taskEffectTime);
        dest.writeString(this.completeProcess);
        dest.writeInt(this.inspecting);
        dest.writeString(this.taskPolicy);
        dest.writeTypedList(this.taskResult);
        dest.writeTypedList(this.taskProcess);
        dest.writeInt(this.finishSupplierCount);
        dest.writeInt(this.totalSupplierCount);
        dest.writeInt(this.taskProgress);
        dest.writeInt(this.taskObject);
        dest.writeInt(this.taskType);
        dest.writeTypedList(this.problemLabelList);
    }

    /**
     * Used through CREATOR; it mirrors readFromParcel value for value, so the two must change
     * together.
     */
    protected TaskDetailBean(Parcel in) {
        this.completeResult = in.readString();
        this.taskExpireTime = in.readString();
        this.supplierCount = in.readInt();
        this.taskTitle = in.readString();
        this.taskEffectTime = in.readString();
        this.completeProcess = in.readString();
        this.inspecting = in.readInt();
        this.taskPolicy = in.readString();
        this.taskResult = in.createTypedArrayList(TaskResultBean.CREATOR);
        this.taskProcess=in.createTypedArrayList(TaskResultBean.CREATOR);
        this.finishSupplierCount = in.readInt();
        this.totalSupplierCount = in.readInt();
        this.taskProgress = in.readInt();
        this.taskObject = in.readInt();
        this.taskType = in.readInt();
        this.problemLabelList = in.createTypedArrayList(ProblemLabel.CREATOR);
    }

    /**
     * Android finds this field by name when unparcelling a TaskDetailBean; newArray(n) returns an
     * array of n null references.
     */
    public static final Parcelable.Creator<TaskDetailBean> CREATOR = new Parcelable.Creator<TaskDetailBean>() {
        @Override
        public TaskDetailBean createFromParcel(Parcel source) {
            return new TaskDetailBean(source);
        }

        @Override
        public TaskDetailBean[] newArray(int size) {
            return new TaskDetailBean[size];
        }
    };

    /**
     * One measured entry: a name, a real value and a target, plus two int codes; the sample above
     * shows real 5.1 against target 2.4. It is written with five calls and read back by its Parcel
     * constructor in that order.
     */
    public static class TaskResultBean implements Parcelable {

        /**
         * calcType : 1
         * procedureId : 1
         * realValue : 5.1
         * name : 日均单量
         * target : 2.4
         */

        private int calcType;
        private int procedureId;
        private double realValue;
        private String name;
        private double target;

        public TaskResultBean() {
        }

        public int getCalcType() {
            return calcType;
        }

        public String getName() {
            return name;
        }

        public int getProcedureId() {
            return procedureId;
        }

        public double getRealValue() {
            return realValue;
        }

        public double getTarget() {
            return target;
        }

        public void setCalcType(int calcType) {
            this.calcType = calcType;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setProcedureId(int procedureId) {
            this.procedureId = procedureId;
        }

        public void setRealValue(double realValue) {
            this.realValue = realValue;
        }

        public void setTarget(double target) {
            this.target = target;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The name sits between the two doubles in the stream, so the constructor must read int,
         * int, double, string, double in exactly that sequence.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.calcType);
            dest.writeInt(this.procedureId);
            dest.writeDouble(this.realValue);
            dest.writeString(this.name);
            dest.writeDouble(this.target);
        }

        /**
         * Called for each element when the outer class builds taskResult or taskProcess through
         * CREATOR.
         */
        protected TaskResultBean(Parcel in) {
            this.calcType = in.readInt();
            this.procedureId = in.readInt();
            this.realValue = in.readDouble();
            this.name = in.readString();
            this.target = in.readDouble();
        }

        /**
         * The outer class passes this to createTypedArrayList for both result lists; newArray
         * sizes arrays of this type.
         */
        public static final Parcelable.Creator<TaskResultBean> CREATOR = new Parcelable.Creator<TaskResultBean>() {
            @Override
            public TaskResultBean createFromParcel(Parcel source) {
                return new TaskResultBean(source);
            }

            @Override
            public TaskResultBean[] newArray(int size) {
                return new TaskResultBean[size];
            }
        };
    }
}
