/*
 * Carries one profession record: text fields plus three material slots bound from material_1,
 * material_2 and material_3. The three slot types are empty subclasses of MaterialBean, so each
 * takes v_link, v_poster and v_type through the inherited setters. The class and MaterialBean
 * implement Serializable, so an instance can go through Java serialization. That needs every
 * reachable field type to be Serializable too, and the slot subclasses get this from MaterialBean.
 */
package com.zenviren.network.response.data;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ProfessShowData implements Serializable {

    private int id;
    private String history;
    private String profession;
    private String avatar;
    /**
     * Each slot is null when its key is absent or null in the JSON, independent of the other two
     * slots.
     */
    private Material1Bean material_1;
    private Material2Bean material_2;
    private Material3Bean material_3;
    private String sign;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getHistory() {
        return history;
    }

    public void setHistory(String history) {
        this.history = history;
    }

    public String getProfession() {
        return profession;
    }

    public void setProfession(String profession) {
        this.profession = profession;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public Material1Bean getMaterial_1() {
        return material_1;
    }

    public void setMaterial_1(Material1Bean material_1) {
        this.material_1 = material_1;
    }

    public Material2Bean getMaterial_2() {
        return material_2;
    }

    public void setMaterial_2(Material2Bean material_2) {
        this.material_2 = material_2;
    }

    public Material3Bean getMaterial_3() {
        return material_3;
    }

    public void setMaterial_3(Material3Bean material_3) {
        this.material_3 = material_3;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    /** One material slot (link, poster and type of a picture or video); the three slots share it. */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class MaterialBean implements Serializable {
        private String v_link;
        private String v_poster;
        private String v_type;

        public String getV_link() {
            return v_link;
        }

        public void setV_link(String v_link) {
            this.v_link = v_link;
        }

        public String getV_poster() {
            return v_poster;
        }

        public void setV_poster(String v_poster) {
            this.v_poster = v_poster;
        }

        public String getV_type() {
            return v_type;
        }

        public void setV_type(String v_type) {
            this.v_type = v_type;
        }
    }

    /**
     * Adds no members, so a slot of this type behaves exactly like MaterialBean.
     */
    public static class Material1Bean extends MaterialBean {
    }

    public static class Material2Bean extends MaterialBean {
    }

    public static class Material3Bean extends MaterialBean {
    }
}
