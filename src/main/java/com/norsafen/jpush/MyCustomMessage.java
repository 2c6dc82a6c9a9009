package com.norsafen.jpush;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * Holds a push message's integer type and red-dot flag. Jackson skips unknown JSON properties when
 * it reads this bean.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class MyCustomMessage implements Serializable
{
    private int msg_type;
    private int show_reddot;

    public int getMsg_type()
    {
        return msg_type;
    }

    public void setMsg_type(int msg_type)
    {
        this.msg_type = msg_type;
    }

    public int getShow_reddot()
    {
        return show_reddot;
    }

    public void setShow_reddot(int show_reddot)
    {
        this.show_reddot = show_reddot;
    }
}
