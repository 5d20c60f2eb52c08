/*
 * Turns an order record detail reply into a Video; on a nonzero code video stays null.
 */
package com.galravo.module_recording.module_remote.result;

import com.galravo.module_base.entity.Video;
import com.galravo.module_base.result.BaseResult;

import org.json.JSONException;

public class AiOrderRecordDetailQueryResult extends BaseResult {
    private Video video;

    @Override
    protected void parseFields() throws JSONException {
        if (code == 0) {
            // The result value is read as a string and handed to Video.json2Video, which does the
            // parsing.
            video = Video.json2Video(json.getString("result"));
        }
    }

    public Video getVideo() {
        return video;
    }
}
