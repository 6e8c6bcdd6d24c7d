/*
 * Groups speakers by language. ItemsBean implements the adapter library's MultiItemEntity, so one
 * list can mix header rows and speaker rows, with each row's kind taken from type.
 */
package dhf.lib.base.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * 一种语言的发音人分组：name 为语言名，items 为该语言的发音人。
 */
public class AiSpeakerBean {
    private String name;
    /**
     * Stays null unless the response supplies items.
     */
    private List<ItemsBean> items;

    public String getName() {
        return name;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    /**
     * 发音人。type 为列表行类型：0 分组标题（只有 speakerText），1 发音人（后台返回的都是 1）。
     */
    public static class ItemsBean implements MultiItemEntity {
        /**
         * Defaults to 1, so every deserialized speaker renders as a speaker row; a header row is
         * made by setting type 0 and filling speakerText.
         */
        private int type = 1;
        private String speakerCode;
        private String speakerName;
        private String speakerText;
        private String language;
        private String voiceType;
        /** 服务商，101 为豆包 */
        private int serviceId;

        @Override
        public int getItemType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getSpeakerCode() {
            return speakerCode;
        }

        public String getSpeakerName() {
            return speakerName;
        }

        public String getSpeakerText() {
            return speakerText;
        }

        public void setSpeakerText(String speakerText) {
            this.speakerText = speakerText;
        }

        public String getLanguage() {
            return language;
        }

        public String getVoiceType() {
            return voiceType;
        }

        /**
         * Same check as AiRoleBean.isDouBaoService.
         */
        public boolean isDouBaoService() {
            return serviceId == 101;
        }
    }
}
