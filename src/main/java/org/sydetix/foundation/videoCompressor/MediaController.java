/*
 * Remuxes a file without re-encoding: MediaExtractor reads the compressed samples of each audio
 * and video track, and MediaMuxer writes them unchanged into an MPEG-4 container. Tracks are
 * mapped first, then the muxer is started and samples are copied in the extractor's order until it
 * runs out. The started flag tells the finally block whether the muxer still needs stopping before
 * release.
 */
package org.sydetix.foundation.videoCompressor;

import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMuxer;

import java.io.File;
import java.nio.ByteBuffer;

import org.sydetix.foundation.utils.LogUtil;

/**
 * Rewrites a video's audio and video tracks into a new MP4 at destPath (the caller passes the
 * target file). False when the source has no video track or anything fails; a partial output is
 * deleted then.
 */
public class MediaController {
    private static final String TAG = "MediaController";

    public boolean convertVideo(String srcPath, String destPath) {
        MediaExtractor extractor = new MediaExtractor();
        MediaMuxer muxer = null;
        boolean started = false;
        try {
            extractor.setDataSource(srcPath);
            muxer = new MediaMuxer(destPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
            int trackCount = extractor.getTrackCount();
            int[] outTracks = new int[trackCount];
            boolean hasVideo = false;
            int bufferSize = 1024 * 1024;
            for (int i = 0; i < trackCount; i++) {
                MediaFormat format = extractor.getTrackFormat(i);
                String mime = format.getString(MediaFormat.KEY_MIME);
                // -1 marks tracks that are neither audio nor video; they are never selected, so
                // the extractor yields no samples for them and the -1 is never used as a muxer
                // index.
                outTracks[i] = -1;
                if (mime == null || !(mime.startsWith("video/") || mime.startsWith("audio/"))) continue;
                if (mime.startsWith("video/")) {
                    hasVideo = true;
                    if (format.containsKey("rotation-degrees")) {
                        // The orientation hint must be set before muxer.start; with several
                        // rotated video tracks, the last one wins.
                        muxer.setOrientationHint(format.getInteger("rotation-degrees"));
                    }
                }
                extractor.selectTrack(i);
                outTracks[i] = muxer.addTrack(format);
                if (format.containsKey(MediaFormat.KEY_MAX_INPUT_SIZE)) {
                    // The buffer starts at 1 MiB and grows to the largest max input size any kept
                    // track declares, so a sample of a declared size fits.
                    bufferSize = Math.max(bufferSize, format.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE));
                }
            }
            if (!hasVideo) throw new IllegalStateException("no video track");
            muxer.start();
            started = true;
            ByteBuffer buffer = ByteBuffer.allocate(bufferSize);
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            while (true) {
                info.size = extractor.readSampleData(buffer, 0);
                if (info.size < 0) break;
                info.offset = 0;
                info.presentationTimeUs = extractor.getSampleTime();
                // Only the sync-sample bit is carried over, as the muxer's key-frame flag.
                info.flags = (extractor.getSampleFlags() & MediaExtractor.SAMPLE_FLAG_SYNC) != 0 ? MediaCodec.BUFFER_FLAG_KEY_FRAME : 0;
                muxer.writeSampleData(outTracks[extractor.getSampleTrackIndex()], buffer, info);
                extractor.advance();
            }
            muxer.stop();
            // Cleared after a successful stop so finally does not stop twice; if copying fails it
            // stays true, and finally stops the muxer before releasing it.
            started = false;
            return true;
        } catch (Exception e) {
            LogUtil.e(TAG, "convertVideo failed: " + e);
            new File(destPath).delete();
            return false;
        } finally {
            extractor.release();
            if (muxer != null) {
                try {
                    if (started) muxer.stop();
                    muxer.release();
                } catch (Exception ignored) {
                }
            }
        }
    }
}
