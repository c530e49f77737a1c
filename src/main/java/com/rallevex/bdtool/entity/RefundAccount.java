/*
 * Holds a payee's bank account fields as text and builds two display strings from them: one joins
 * bank type, province, city and sub-branch, the other joins payee name and account number.
 */
package com.rallevex.bdtool.entity;

public class RefundAccount {

    private String bankCity;
    private String bankType;
    private String bankSubBranch;
    private String payeeName;
    private String accountNo;
    private String bankProvince;

    public String getBankCity() {
        return bankCity;
    }

    public String getBankType() {
        return bankType;
    }

    public String getBankSubBranch() {
        return bankSubBranch;
    }

    public String getPayeeName() {
        return payeeName;
    }

    public String getAccountNo() {
        return accountNo;
    }

    public String getBankProvince() {
        return bankProvince;
    }

    public void setBankCity(String bankCity) {
        this.bankCity = bankCity;
    }

    public void setBankType(String bankType) {
        this.bankType = bankType;
    }

    public void setBankSubBranch(String bankSubBranch) {
        this.bankSubBranch = bankSubBranch;
    }

    public void setPayeeName(String payeeName) {
        this.payeeName = payeeName;
    }

    public void setAccountNo(String accountNo) {
        this.accountNo = accountNo;
    }

    public void setBankProvince(String bankProvince) {
        this.bankProvince = bankProvince;
    }

    public String getBankInfo(){
        // Puts one space after the type and nothing between the rest. For example, type "BankX",
        // province "P", city "C" and branch "B" give "BankX PCB". A null field appears as the text
        // null.
        return bankType + " "+ bankProvince + bankCity + bankSubBranch;
    }
    public String getAccountStr(){
        // Puts one space between the payee name and the account number; a null part prints as
        // null.
        return payeeName +" " +accountNo;
    }
}
