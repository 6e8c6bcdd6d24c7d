/*
 * Plain data holder that Gson fills from the recognition JSON in AsrReal. Gson matches JSON keys
 * to these field names, so renaming a field stops that key from being read. AsrReal reads only
 * reason and text; the other fields, including the nested handle objects, are kept as parsed.
 */
package dhf.lib.trans.openai;

public class AsrResponse {

    /**
     * duration and offset are primitive longs, so a missing key leaves them at 0 rather than null.
     */
    private long duration;
    private long offset;
    private PropertiesBean properties;
    /**
     * AsrReal compares this with "RecognizedSpeech" to tell final results from partial ones; if it
     * is null, that comparison throws.
     */
    private String reason;
    private HandleBean resultHandle;
    private String resultId;
    /**
     * The recognised text given to the listener; it stays null if the JSON has no "text" key.
     */
    private String text;

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public long getOffset() {
        return offset;
    }

    public void setOffset(long offset) {
        this.offset = offset;
    }

    public PropertiesBean getProperties() {
        return properties;
    }

    public void setProperties(PropertiesBean properties) {
        this.properties = properties;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public HandleBean getResultHandle() {
        return resultHandle;
    }

    public void setResultHandle(HandleBean resultHandle) {
        this.resultHandle = resultHandle;
    }

    public String getResultId() {
        return resultId;
    }

    public void setResultId(String resultId) {
        this.resultId = resultId;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    /**
     * Holds one nested object read from the "propertyHandle" key.
     */
    public static class PropertiesBean {

        private PropertyHandleBean propertyHandle;

        public PropertyHandleBean getPropertyHandle() {
            return propertyHandle;
        }

        public void setPropertyHandle(PropertyHandleBean propertyHandle) {
            this.propertyHandle = propertyHandle;
        }
    }

    /**
     * HandleBean and PropertyHandleBean have the same shape: a handleType string and a long value
     * that defaults to 0 when missing.
     */
    public static class HandleBean {

        private String handleType;
        private long value;

        public String getHandleType() {
            return handleType;
        }

        public void setHandleType(String handleType) {
            this.handleType = handleType;
        }

        public long getValue() {
            return value;
        }

        public void setValue(long value) {
            this.value = value;
        }
    }

    public static class PropertyHandleBean {

        private String handleType;
        private long value;

        public String getHandleType() {
            return handleType;
        }

        public void setHandleType(String handleType) {
            this.handleType = handleType;
        }

        public long getValue() {
            return value;
        }

        public void setValue(long value) {
            this.value = value;
        }
    }
}
