/*
 * Jackson data class with two lists of the same entry type, data and hot, each entry holding a
 * city string and an int select.
 */
package com.zenviren.network.response.data;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CityData {

    /**
     * Both lists stay null when their keys are absent.
     */
    private List<ListBean> data;
    private List<ListBean> hot;

    public List<ListBean> getData() {
        return data;
    }

    public void setData(List<ListBean> data) {
        this.data = data;
    }

    public List<ListBean> getHot() {
        return hot;
    }

    public void setHot(List<ListBean> hot) {
        this.hot = hot;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class ListBean {
        private String city;
        /**
         * Kept as an int, not a boolean; a missing key reads as 0.
         */
        private int select;

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public int getSelect() {
            return select;
        }

        public void setSelect(int select) {
            this.select = select;
        }
    }
}
