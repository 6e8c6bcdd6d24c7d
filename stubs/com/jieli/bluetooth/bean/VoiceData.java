package com.jieli.bluetooth.bean;

// Stand-in for the Jieli RCSP Bluetooth SDK (no registry serves it): written from the calls of com.jieli.bluetooth.impl and the app.
// A block of voice data from the device, with its format.
public class VoiceData {
    private int dataType;
    private int channel;
    private int format;
    private int sampleRate;
    private byte[] data;

    public VoiceData setDataType(int dataType) { this.dataType = dataType; return this; }
    public VoiceData setChannel(int channel) { this.channel = channel; return this; }
    public VoiceData setFormat(int format) { this.format = format; return this; }
    public VoiceData setSampleRate(int sampleRate) { this.sampleRate = sampleRate; return this; }
    public VoiceData setData(byte[] data) { this.data = data; return this; }
}
