/*
 * Declares the operations the recording module calls. They match an ID photo against a face photo
 * for an order record, role, name and ID number, and query an order's file list, clause details
 * and file pop-up information by a long identifier. They also convert a clause to speech, and
 * download a clause audio file into a given File while reporting to a progress listener. Each
 * outcome comes back as its own result type, or as a boolean for the download.
 */
package com.galravo.module_recording.torlaRio.service;

import com.galravo.base.listener.IStProgressListener;
import com.galravo.module_recording.torlaRio.result.AIOrderTtsQueryResult;
import com.galravo.module_recording.torlaRio.result.AiOrderFileListQueryResult;
import com.galravo.module_recording.torlaRio.result.AiOrderInsuranceClauseQueryResult;
import com.galravo.module_recording.torlaRio.result.FacePairResult;
import com.galravo.module_recording.torlaRio.result.GetFilePopInformationResult;

import java.io.File;

public interface IVideoRecordCommonService {
    FacePairResult facePair(String idPhoto, String facePhoto, long orderRecordId, int role, String name, String idCardNumber, String oslpId);

    boolean downloadAiOrderInsuranceClauseMp3(long topCloudsId, long insuranceClauseId, int type, File file, IStProgressListener progressListener);

    AiOrderFileListQueryResult queryAiOrderFileList(long topCloudsId);

    AiOrderInsuranceClauseQueryResult queryAiOrderInsuranceClause(long topCloudsId, long insuranceClauseId);

    AIOrderTtsQueryResult textToSpeechAndDownloadV4(long insuranceClauseId, long insuranceClauseId1, int type);

    GetFilePopInformationResult getFilePopInformation(long  topCloudsId);
}
