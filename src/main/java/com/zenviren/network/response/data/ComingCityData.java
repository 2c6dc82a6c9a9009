/*
 * Jackson-read pair of a city name and its user count; unknown JSON keys are skipped.
 */
package com.zenviren.network.response.data;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ComingCityData {


    /**
     * city : 上海
     * user_count : 6
     */

    private String city;
    /**
     * A primitive int, so an absent user_count reads as 0 rather than null.
     */
    private int user_count;

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public int getUser_count() {
        return user_count;
    }

    public void setUser_count(int user_count) {
        this.user_count = user_count;
    }
}
