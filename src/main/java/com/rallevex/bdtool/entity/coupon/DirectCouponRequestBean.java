/*
 * Holds the body of a direct coupon request: a list of coupon activities plus aim, comment,
 * expected-effect and object-type fields. The list elements reuse
 * RechargeCouponApplyBean.CouponActivityListDTO, so any change to that nested type also changes
 * the shape of this request.
 */
package com.rallevex.bdtool.entity.coupon;

import java.util.List;

public class DirectCouponRequestBean {

    private List<RechargeCouponApplyBean.CouponActivityListDTO> couponActivityList;
    /**
     * This field and the other two int codes default to 0 when unset; this class does not define
     * what their values mean.
     */
    private int couponAim;
    private String couponComment;
    private int couponExpectationEffect;
    private int couponObjectType;

    public List<RechargeCouponApplyBean.CouponActivityListDTO> getCouponActivityList() {
        return couponActivityList;
    }

    public int getCouponAim() {
        return couponAim;
    }

    public String getCouponComment() {
        return couponComment;
    }

    public int getCouponExpectationEffect() {
        return couponExpectationEffect;
    }

    public int getCouponObjectType() {
        return couponObjectType;
    }

    public void setCouponActivityList(List<RechargeCouponApplyBean.CouponActivityListDTO> couponActivityList) {
        this.couponActivityList = couponActivityList;
    }

    public void setCouponAim(int couponAim) {
        this.couponAim = couponAim;
    }

    public void setCouponComment(String couponComment) {
        this.couponComment = couponComment;
    }

    public void setCouponExpectationEffect(int couponExpectationEffect) {
        this.couponExpectationEffect = couponExpectationEffect;
    }

    public void setCouponObjectType(int couponObjectType) {
        this.couponObjectType = couponObjectType;
    }
}
