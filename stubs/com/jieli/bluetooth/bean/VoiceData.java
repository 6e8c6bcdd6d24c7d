package com.jieli.bluetooth.bean;

// Stand-in for the Jieli RCSP Bluetooth SDK (no registry serves it): written from the calls of com.jieli.bluetooth.impl and the app.
// A block of voice data from the device, with its format.
public class VoiceData {
    private int dataType;
    private int channel;
    private int format;
    private int sampleRate;
    private byte[] data;

    public int getDataType() { return dataType; }
    public VoiceData setDataType(int dataType) { this.dataType = dataType; return this; }
    public int getChannel() { return channel; }
    public VoiceData setChannel(int channel) { this.channel = channel; return this; }
    public int getFormat() { return format; }
    public VoiceData setFormat(int format) { this.format = format; return this; }
    public int getSampleRate() { return sampleRate; }
    public VoiceData setSampleRate(int sampleRate) { this.sampleRate = sampleRate; return this; }
    public byte[] getData() { return data; }
    public VoiceData setData(byte[] data) { this.data = data; return this; }
}
