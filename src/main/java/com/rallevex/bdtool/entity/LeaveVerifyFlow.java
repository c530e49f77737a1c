/*
 * Holds an approver, a role id and name, and verify info, status and time as a plain mutable
 * object with getters and setters and no parceling. roleId and verifyStatus are boxed Long and
 * Integer, so their getters return null until set rather than 0.
 */
package com.rallevex.bdtool.entity;

public class LeaveVerifyFlow {
    private String approver;
    private Long roleId;
    private String roleName;

    public String getApprover() {
        return approver;
    }

    public Long getRoleId() {
        return roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public String getVerifyInfo() {
        return verifyInfo;
    }

    public Integer getVerifyStatus() {
        return verifyStatus;
    }

    public String getVerifyTime() {
        return verifyTime;
    }

    public void setApprover(String approver) {
        this.approver = approver;
    }

    public void setRoleId(Long roleId) {
        this.roleId = roleId;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setVerifyInfo(String verifyInfo) {
        this.verifyInfo = verifyInfo;
    }

    public void setVerifyStatus(Integer verifyStatus) {
        this.verifyStatus = verifyStatus;
    }

    public void setVerifyTime(String verifyTime) {
        this.verifyTime = verifyTime;
    }

    private String verifyInfo;
    private Integer verifyStatus;
    private String verifyTime;
}
