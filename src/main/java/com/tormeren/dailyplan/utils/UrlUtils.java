/*
 * Two constant page addresses for the privacy policy and user terms, each ending in '?' so
 * appended text becomes the query.
 */
package com.tormeren.dailyplan.utils;

public class UrlUtils {
    /**
     * 隐私协议 用户条款 url
     */
    public static final String PRIVACY_POLICY_URL = "https://docs.example/hybrid/grr/youxiansuishoujiqingdan_yinsi.html?";
    public static final String USER_ARGUMENT_URL = "https://docs.example/hybrid/grr/youxiansuishoujiqingdan_xieye.html?";

}
