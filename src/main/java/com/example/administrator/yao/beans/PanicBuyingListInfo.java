/*
 * Holds a parsed flash-sale listing: a server time plus a list of sessions, each with an id, a
 * start and an end. Plain getters and setters carry the values; nothing here computes or checks
 * them.
 */
package com.example.administrator.yao.beans;

import java.util.List;

/**
 * The flash-sale sessions and the server's time, in seconds.
 */
public class PanicBuyingListInfo {
    /**
     * Kept as a number, while the session times below stay strings, so comparing them needs
     * parsing by the caller.
     */
    private long cur_time;
    private List<SpikeListEntity> spike_list;

    public long getCur_time() {
        return cur_time;
    }

    public void setCur_time(long cur_time) {
        this.cur_time = cur_time;
    }

    public List<SpikeListEntity> getSpike_list() {
        return spike_list;
    }

    public void setSpike_list(List<SpikeListEntity> spike_list) {
        this.spike_list = spike_list;
    }

    /**
     * One session; its start and end are kept as received text and are never parsed here.
     */
    public static class SpikeListEntity {
        private String spike_id;
        private String start_time;
        private String end_time;

        public String getSpike_id() {
            return spike_id;
        }

        public void setSpike_id(String spike_id) {
            this.spike_id = spike_id;
        }

        public String getStart_time() {
            return start_time;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }
    }
}
