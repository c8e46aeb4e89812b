/*
 * Mutable bean filled through setters before logging; fields left unset stay null and are written
 * as the text null in the log line.
 */
package com.talreto.jacob;

/**
 * One event for LoggerModule: its type, value and label.
 */
public class LogEvent {
    private String type;
    private String value;
    private String label;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
