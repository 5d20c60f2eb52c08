/*
 * Builds a Video by passing the "result" string to Video.json2Video, but only when code is 0.
 * Otherwise video stays null.
 */
package com.galravo.module_recording.torlaRio.result;

import com.galravo.module_base.entity.Video;
import com.galravo.module_base.result.BaseResult;

public class AiOrderInsuranceClauseQueryResult extends BaseResult {

    private Video video;

    @Override
    protected void parseFields() {
        if (code == 0) {
            video = Video.json2Video(json.optString("result"));
        }
    }

    public Video getVideo() {
        return video;
    }
}
