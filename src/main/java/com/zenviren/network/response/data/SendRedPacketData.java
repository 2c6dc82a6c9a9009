/*
 * Jackson-read reply to sending a red packet: the new packet's id and the group it belongs to,
 * with unknown keys skipped.
 */
package com.zenviren.network.response.data;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SendRedPacketData {
    /**
     * red_packet_id : 234234
     * group_id : uuid
     */

    private int red_packet_id;
    /**
     * Text, unlike the int packet id; the sample shows a uuid.
     */
    private String group_id;

    public int getRed_packet_id() {
        return red_packet_id;
    }

    public void setRed_packet_id(int red_packet_id) {
        this.red_packet_id = red_packet_id;
    }

    public String getGroup_id() {
        return group_id;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }
}
