/*
 * Jackson data class for a configuration answer split into three nested groups read through their
 * getters: official with poster and content strings, kefu with a phone string, and jiadao with a
 * background string.
 */
package com.zenviren.network.response.data;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Unknown keys are skipped instead of failing the parse, so added server fields don't break
 * decoding.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AppConfigData {

    /**
     * Each group stays null when its key is missing from the answer, so callers check it before
     * reading inside.
     */
    private OfficialBean official;
    private KefuBean kefu;
    private JiadaoBean jiadao;

    public OfficialBean getOfficial() {
        return official;
    }

    public void setOfficial(OfficialBean official) {
        this.official = official;
    }

    public KefuBean getKefu() {
        return kefu;
    }

    public void setKefu(KefuBean kefu) {
        this.kefu = kefu;
    }

    public JiadaoBean getJiadao() {
        return jiadao;
    }

    public void setJiadao(JiadaoBean jiadao) {
        this.jiadao = jiadao;
    }

    /**
     * The outer annotation doesn't reach nested classes, so each repeats it; they are static so
     * Jackson can build them without an outer instance.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class OfficialBean {
        private String poster;
        private String content;

        public String getPoster() {
            return poster;
        }

        public void setPoster(String poster) {
            this.poster = poster;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class KefuBean {
        private String phone;

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class JiadaoBean {
        private String background;

        public String getBackground() {
            return background;
        }

        public void setBackground(String background) {
            this.background = background;
        }
    }
}
