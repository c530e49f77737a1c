/*
 * Holds one attendance appeal as a plain data object: who made it, the reason and cause, the punch
 * time, address and status, the status text before and after, attached image URLs and the list of
 * verification steps. Only getters and setters touch the fields, so the class does no validation
 * or derived logic. Each step of the verification flow is an AppealVerifyFlowBean, kept in the
 * order the list holds them. Neither class implements Serializable or Parcelable.
 */
package com.rallevex.bdtool.entity;

import java.util.List;

public class AppealDetail {
    private int leaveId;
    private int appealBdId;
    private String appealBdName;
    private String appealReason;
    private String appealCause;
    /**
     * createTime, appealDate and appealStartTime are ints, so any time value they carry must fit
     * in 32 signed bits; a millisecond epoch value, around thirteen digits, would not fit.
     */
    private int createTime;
    private int appealDate;
    private int appealStartTime;
    /**
     * isVerify and appealStatus are raw int codes with no named constants in this class.
     */
    private int isVerify;
    private int appealStatus;
    /**
     * Unlike appealStatus, the before and after statuses and punchStatus are Strings, so they hold
     * text as given rather than codes.
     */
    private String beforeStatus;
    private String afterStatus;
    private String punchTime;
    private String punchAddress;
    private String punchStatus;

    /**
     * Null until set; the getter returns the stored list itself, so a caller that changes it
     * changes this object.
     */
    private List<String> imgUrls;
    /**
     * Each element is one verification step; the getter hands back the live list, as with imgUrls.
     */
    private List<AppealVerifyFlowBean> appealVerifyFlow;

    public String getAfterStatus() {
        return afterStatus;
    }

    public int getAppealBdId() {
        return appealBdId;
    }

    public String getAppealBdName() {
        return appealBdName;
    }

    public String getAppealCause() {
        return appealCause;
    }

    public int getAppealDate() {
        return appealDate;
    }

    public String getAppealReason() {
        return appealReason;
    }

    public int getAppealStartTime() {
        return appealStartTime;
    }

    public int getAppealStatus() {
        return appealStatus;
    }

    public List<AppealVerifyFlowBean> getAppealVerifyFlow() {
        return appealVerifyFlow;
    }

    public String getBeforeStatus() {
        return beforeStatus;
    }

    public int getCreateTime() {
        return createTime;
    }

    public List<String> getImgUrls() {
        return imgUrls;
    }

    public int getIsVerify() {
        return isVerify;
    }

    public int getLeaveId() {
        return leaveId;
    }

    public String getPunchAddress() {
        return punchAddress;
    }

    public String getPunchStatus() {
        return punchStatus;
    }

    public String getPunchTime() {
        return punchTime;
    }

    public void setAfterStatus(String afterStatus) {
        this.afterStatus = afterStatus;
    }

    public void setAppealBdId(int appealBdId) {
        this.appealBdId = appealBdId;
    }

    public void setAppealBdName(String appealBdName) {
        this.appealBdName = appealBdName;
    }

    public void setAppealCause(String appealCause) {
        this.appealCause = appealCause;
    }

    public void setAppealDate(int appealDate) {
        this.appealDate = appealDate;
    }

    public void setAppealReason(String appealReason) {
        this.appealReason = appealReason;
    }

    public void setAppealStartTime(int appealStartTime) {
        this.appealStartTime = appealStartTime;
    }

    public void setAppealStatus(int appealStatus) {
        this.appealStatus = appealStatus;
    }

    public void setAppealVerifyFlow(List<AppealVerifyFlowBean> appealVerifyFlow) {
        this.appealVerifyFlow = appealVerifyFlow;
    }

    public void setBeforeStatus(String beforeStatus) {
        this.beforeStatus = beforeStatus;
    }

    public void setCreateTime(int createTime) {
        this.createTime = createTime;
    }

    public void setImgUrls(List<String> imgUrls) {
        this.imgUrls = imgUrls;
    }

    public void setIsVerify(int isVerify) {
        this.isVerify = isVerify;
    }

    public void setLeaveId(int leaveId) {
        this.leaveId = leaveId;
    }

    public void setPunchAddress(String punchAddress) {
        this.punchAddress = punchAddress;
    }

    public void setPunchStatus(String punchStatus) {
        this.punchStatus = punchStatus;
    }

    public void setPunchTime(String punchTime) {
        this.punchTime = punchTime;
    }

    /**
     * One step of the verification flow: the checking role's name and id, the approver, a status
     * code and free text. Its fields are set and read only through the accessors.
     */
    public static class AppealVerifyFlowBean {
        private int verifyStatus;
        private String roleName;
        private String verifyInfo;
        private int roleId;
        private String approver;

        public String getApprover() {
            return approver;
        }

        public int getRoleId() {
            return roleId;
        }

        public String getRoleName() {
            return roleName;
        }

        public String getVerifyInfo() {
            return verifyInfo;
        }

        public int getVerifyStatus() {
            return verifyStatus;
        }

        public void setApprover(String approver) {
            this.approver = approver;
        }

        public void setRoleId(int roleId) {
            this.roleId = roleId;
        }

        public void setRoleName(String roleName) {
            this.roleName = roleName;
        }

        public void setVerifyInfo(String verifyInfo) {
            this.verifyInfo = verifyInfo;
        }

        public void setVerifyStatus(int verifyStatus) {
            this.verifyStatus = verifyStatus;
        }
    }
}
