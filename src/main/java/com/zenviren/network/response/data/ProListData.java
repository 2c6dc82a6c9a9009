/*
 * Maps a response whose list array holds named groups, and each group has its own items array of
 * name and id pairs, all bound through Jackson's setters. Each group also has select and
 * selectPos, which are filled only when the JSON carries those keys; otherwise they stay 0 and
 * null.
 */
package com.zenviren.network.response.data;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import java.util.List;
import java.util.Set;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ProListData {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class ListBean {
        private int id;
        private String name;
        private List<ItemsBean> items;
        private int select;
        /**
         * When present in the JSON, Jackson builds this Set as a HashSet, so repeated positions
         * collapse to one and array order is not kept; for example [2, 0, 2] gives a set holding 0
         * and 2.
         */
        private Set<Integer> selectPos;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<ItemsBean> getItems() {
            return items;
        }

        public void setItems(List<ItemsBean> items) {
            this.items = items;
        }

        public int getSelect() {
            return select;
        }

        public void setSelect(int select) {
            this.select = select;
        }

        public Set<Integer> getSelectPos() {
            return selectPos;
        }

        public void setSelectPos(Set<Integer> selectPos) {
            this.selectPos = selectPos;
        }

        @JsonIgnoreProperties(ignoreUnknown = true)
        public static class ItemsBean {
            private String name;
            private int id;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }
        }
    }
}
