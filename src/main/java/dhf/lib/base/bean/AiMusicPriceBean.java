/*
 * Read-only package entry; price and dollarPrice are separate fields, so each currency's amount
 * comes from the response rather than from a conversion.
 */
package dhf.lib.base.bean;

/**
 * AI 音乐套餐：id、名称、人民币价与美元价。
 */
public class AiMusicPriceBean {
    private int id;
    private String name;
    private double price;
    private double dollarPrice;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public double getPrice() {
        return price;
    }

    public double getDollarPrice() {
        return dollarPrice;
    }
}
