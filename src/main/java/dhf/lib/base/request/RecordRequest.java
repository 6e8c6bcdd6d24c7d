/*
 * Holds every record field, set only through the constructor in its declared parameter order.
 */
package dhf.lib.base.request;

/**
 * 把一条本地录音登记到服务器。字段名与录音记录（RecordBean）一致；area 0 为国内，1 为海外。
 */
public class RecordRequest {
    private int type;
    private String title;
    private String createdAt;
    private String address;
    private String contentFile;
    private String audioFile;
    private String recordTime;
    private String content;
    /**
     * groupId is boxed so it can be left null, while type and area are plain ints.
     */
    private Integer groupId;
    private String form;
    private int area;
    private String sourceContent;

    /**
     * Twelve mostly String arguments are easy to misorder; each is assigned to the field of the
     * same name.
     */
    public RecordRequest(int type, String title, String createdAt, String address, String contentFile, String audioFile,
                         String recordTime, String content, Integer groupId, String form, int area, String sourceContent) {
        this.type = type;
        this.title = title;
        this.createdAt = createdAt;
        this.address = address;
        this.contentFile = contentFile;
        this.audioFile = audioFile;
        this.recordTime = recordTime;
        this.content = content;
        this.groupId = groupId;
        this.form = form;
        this.area = area;
        this.sourceContent = sourceContent;
    }
}
