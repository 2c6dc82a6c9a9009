/*
 * Jackson data class for a group's details: an int status and affiliations_count, a name, and an
 * owner object whose id and easemob_account come from the JSON keys of the same names.
 */
package com.zenviren.network.response.data;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GroupDetailData {

    /**
     * status is a raw int whose values aren't defined here; a missing key reads as 0.
     */
    private int status;
    private String name;
    private int affiliations_count;
    /**
     * Null when the owner key is absent, so getOwner().getId() needs a check first.
     */
    private OwnerBean owner;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getAffiliations_count() {
        return affiliations_count;
    }

    public void setAffiliations_count(int affiliations_count) {
        this.affiliations_count = affiliations_count;
    }

    public OwnerBean getOwner() {
        return owner;
    }

    public void setOwner(OwnerBean owner) {
        this.owner = owner;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class OwnerBean {
        private int id;
        /**
         * Kept as the string the server sends under easemob_account; nothing here checks it.
         */
        private String easemob_account;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getEasemob_account() {
            return easemob_account;
        }

        public void setEasemob_account(String easemob_account) {
            this.easemob_account = easemob_account;
        }
    }
}
