/*
 * Carries music-service credentials read-only, plus mutable paging that a list request advances.
 */
package dhf.lib.base.bean;

import java.io.Serializable;

/**
 * AI 音乐授权（ak/secretKey/sn），同时带着列表请求的分页。
 */
public class AiMusicAuthBean implements Serializable {
    private String ak;
    private String secretKey;
    private String sn;
    /**
     * Pages start at 1 with 10 items each unless setPageNumber or setPageSize change them;
     * Serializable writes these paging values along with the credentials.
     */
    private int pageNumber = 1;
    private int pageSize = 10;

    public String getAk() {
        return ak;
    }

    public String getSecretKey() {
        return secretKey;
    }

    public String getSn() {
        return sn;
    }

    public int getPageNumber() {
        return pageNumber;
    }

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
