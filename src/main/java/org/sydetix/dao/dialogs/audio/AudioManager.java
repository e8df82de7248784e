/*
 * Records microphone audio to an AMR narrowband file through one MediaRecorder at a time and turns
 * recent loudness into a level from 1 to 7. A caller sets a listener and calls prepareAudio with a
 * path. It then polls getVoiceLevel while recording and ends with release to keep the file or
 * cancel to delete it. mFilePath and isPrepared carry state across these calls.
 */
package org.sydetix.dao.dialogs.audio;

import android.media.MediaRecorder;

import org.sydetix.foundation.utils.FileUtil;

public class AudioManager {

    private MediaRecorder mRecorder;
    private String mFilePath;

    /**
     * Set only after a successful start. release and cancel leave it as is, so after release
     * getVoiceLevel falls back on the mRecorder null check.
     */
    private boolean isPrepared;

    public void setOnAudioStageListener(AudioStageListener listener) {
        mListener = listener;
    }

    public AudioStageListener mListener;

    public interface AudioStageListener {
        void wellPrepared();
    }


    public void prepareAudio(String filepath){
        try {
            mFilePath = filepath;
            isPrepared = false;
            mRecorder = new MediaRecorder();
            mRecorder.setOutputFile(filepath);
            mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            // If prepare or start fails, cancel releases the recorder and deletes the partial
            // file. The method then returns with isPrepared false and no wellPrepared call.
            try {
                mRecorder.prepare();
                mRecorder.start();
            }catch (Exception e){
                e.printStackTrace();;
                cancel();
                return;
            }

            isPrepared = true;
            if (mListener != null) {
                mListener.wellPrepared();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isPrepared() {
        return isPrepared;
    }

    public int getVoiceLevel() {
        int maxLevel = 1;
        if (isPrepared) {
            try {
                if (mRecorder != null) {
                    //getMaxAmplitude获取一段时间内录音振幅的绝对值的最大值
                    double ratio = (double) mRecorder.getMaxAmplitude() / 1.0;
                    double db = 0;// 分贝
                    if (ratio > 1) {
                        //计算分贝值公式
                        db = 20 * Math.log10(ratio);
                    }
                    // Example: an amplitude of 1000 gives 20 × log10(1000) = 60 dB, which falls in
                    // the 60–68 band and yields level 4. An amplitude of 0 or 1 leaves db at 0 and
                    // gives level 1.
                    return getVoiceLevel(db);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        //默认返回1
        return maxLevel;
    }

    // 按分贝值划分音量等级（1~7）
    private int getVoiceLevel(double db) {
        if (db < 44) {
            return 1;
        } else if (db < 52) {
            return 2;
        } else if (db < 60) {
            return 3;
        } else if (db < 68) {
            return 4;
        } else if (db < 76) {
            return 5;
        } else if (db < 84) {
            return 6;
        } else if (db < 92) {
            return 7;
        }else {
            return 1;
        }
    }

    public void release() {
        if (mRecorder != null) {
            try {
                // stop runs before release. The recorder is released and set to null even if
                // stop fails.
                mRecorder.stop();
            } catch (Exception e) {
                e.printStackTrace();
            }
            mRecorder.release();
            mRecorder = null;

        }
    }

    /**
     * Deletes the file at the last path given to prepareAudio, so it must run before the next
     * prepareAudio changes mFilePath.
     */
    public void cancel() {
        release();
        FileUtil.deleteFile(mFilePath);
    }

    public String getCurrentFilePath() {
        return mFilePath;
    }
}
