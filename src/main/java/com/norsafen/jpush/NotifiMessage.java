package com.norsafen.jpush;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * Holds an ext_message string. Jackson skips unknown JSON properties when it reads this bean.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class NotifiMessage implements Serializable
{
    private String ext_message;

    public String getExt_message()
    {
        return ext_message;
    }

    public void setExt_message(String ext_message)
    {
        this.ext_message = ext_message;
    }
}
