/*
 * Adds readings to numbered buckets starting at 1 and also keeps the minimum, maximum, sum and
 * count over the whole period. reset has to be called first: the initial arrays have no buckets,
 * so add ignores every reading until then.
 */
package dhf.lib.home.bean;

/**
 * 统计页的数据：周期里每一格（日页为小时，周页为星期几，月页为几号，年页为月份，都从 1 起）的读数之和与个数，
 * 以及整个周期的最低、最高值。周、月页各用自己的子类，心率页也用它。
 */
public class BloodOxyBaseVo {
    private float[] sums = new float[0];
    private int[] counts = new int[0];
    /**
     * With no readings, getMin and getMax return these extreme values, so check getCount before
     * showing them.
     */
    private int min = Integer.MAX_VALUE;
    private int max = Integer.MIN_VALUE;
    /**
     * The sum is a long so that adding many readings cannot overflow an int.
     */
    private long total;
    private int count;

    /** 清空并分出 bucketCount 格 */
    public void reset(int bucketCount) {
        // One extra slot lets bucket numbers be used directly as indexes, and slot 0 stays unused.
        // For example, reset(24) for a day gives indexes 1 to 24.
        sums = new float[bucketCount + 1];
        counts = new int[bucketCount + 1];
        min = Integer.MAX_VALUE;
        max = Integer.MIN_VALUE;
        total = 0;
        count = 0;
    }

    /** 第 bucket 格（1 起）加一个读数；格子以外的不计 */
    public void add(int bucket, int value) {
        if (bucket < 1 || bucket >= sums.length) return;
        sums[bucket] += value;
        counts[bucket]++;
        min = Math.min(min, value);
        max = Math.max(max, value);
        total += value;
        count++;
    }

    public int getBucketCount() {
        return sums.length - 1;
    }

    /** 这一格的平均值，没有读数为 0 */
    public float getAverage(int bucket) {
        // Unlike add, this does no range check, so an index outside 0 to getBucketCount() throws.
        return counts[bucket] == 0 ? 0 : sums[bucket] / counts[bucket];
    }

    public int getCount() {
        return count;
    }

    /** 整个周期的平均值（四舍五入） */
    public int getAverage() {
        // For example, readings 97 and 98 give 195 / 2 = 97.5, which rounds to 98.
        return count == 0 ? 0 : Math.round((float) total / count);
    }

    public int getMin() {
        return min;
    }

    public int getMax() {
        return max;
    }
}
