package dhf.lib.trans.douBao;

/**
 * Source of the audio that the streaming ASR engine is fed with. AsrRtsp sets the engine's
 * recorder data source to "Stream" and pushes the PCM it receives through AsrRtsp.send itself, so
 * this recorder captures nothing of its own.
 */
public class SpeechStreamRecorder {
}
