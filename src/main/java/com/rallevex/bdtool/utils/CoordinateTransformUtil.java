/*
 * Converts a longitude/latitude pair by applying the national surveying offset (GCJ-02) formula in
 * reverse. transform checks the bounding box in outOfChina first, then feeds the point, shifted to
 * a 105°E, 35°N origin, into the transformLat and transformLon polynomials. It scales their metre
 * offsets to degrees on the Krasovsky ellipsoid and subtracts them. The offset is computed at the
 * input point itself, so the result is only an approximation of the original coordinate.
 */
package com.rallevex.bdtool.utils;

/**
 * 坐标转换算法：按国测局偏移算法计算偏移量，并反向扣除该偏移得到近似的原始坐标
 */
public class CoordinateTransformUtil {

    static double pi = 3.14159265358979324;

    // 克拉索夫斯基椭球参数长半轴
    static double semiMajorAxis = 6378245.0;

    // 克拉索夫斯基椭球参数第一偏心率平方
    static double ee = 0.00669342162296594323;

    /**
     * 国外坐标原样返回；国内坐标减去按其自身计算出的偏移量。
     *
     * @return 0 下标是 经度，1下标是纬度
     */
    public static double[] transform(double wgLon, double wgLat) {
        if (outOfChina(wgLon, wgLat)) {
            return new double[]{wgLon, wgLat};
        }
        // Both polynomials take the same arguments, measured relative to 105°E and 35°N, so a
        // point at 110°E, 40°N enters as x = 5, y = 5.
        double dLat = transformLat(wgLon - 105.0, wgLat - 35.0);
        double dLon = transformLon(wgLon - 105.0, wgLat - 35.0);
        double radLat = wgLat / 180.0 * pi;
        double magic = Math.sin(radLat);
        magic = 1 - ee * magic * magic;
        double sqrtMagic = Math.sqrt(magic);
        // Converts the metre offsets to degrees. Latitude divides by the meridian radius of
        // curvature a(1-e²)/(1-e²sin²φ)^1.5, and longitude divides by the prime-vertical radius
        // a/√(1-e²sin²φ) times cos φ.
        dLat = (dLat * 180.0) / ((semiMajorAxis * (1 - ee)) / (magic * sqrtMagic) * pi);
        dLon = (dLon * 180.0) / (semiMajorAxis / sqrtMagic * Math.cos(radLat) * pi);
        double mgLat = wgLat + dLat;
        double mgLon = wgLon + dLon;

        // wgLon * 2 - mgLon equals wgLon - dLon, so the offset is subtracted from the input rather
        // than added to it.
        return new double[]{wgLon * 2 - mgLon, wgLat * 2 - mgLat};
    }

    // 转化纬度
    public static double transformLat(double x, double y) {
        double ret = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y;
        ret += 0.2 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * pi) + 20.0 * Math.sin(2.0 * x * pi)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(y * pi) + 40.0 * Math.sin(y / 3.0 * pi)) * 2.0 / 3.0;
        ret += (160.0 * Math.sin(y / 12.0 * pi) + 320 * Math.sin(y * pi / 30.0)) * 2.0 / 3.0;
        return ret;
    }

    // 转化经度
    public static double transformLon(double x, double y) {
        double ret = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y;
        ret += 0.1 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * pi) + 20.0 * Math.sin(2.0 * x * pi)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(x * pi) + 40.0 * Math.sin(x / 3.0 * pi)) * 2.0 / 3.0;
        ret += (150.0 * Math.sin(x / 12.0 * pi) + 300.0 * Math.sin(x / 30.0 * pi)) * 2.0 / 3.0;
        return ret;
    }

    // 判断是否在国内，不在国内则不做偏移
    public static boolean outOfChina(double lon, double lat) {
        // This is a plain rectangle, so a point such as 150°E is returned unchanged, while
        // neighbouring areas inside the box are still shifted.
        if (lon < 72.004 || lon > 137.8347)
            return true;
        if (lat < 0.8293 || lat > 55.8271)
            return true;

        return false;
    }
}
