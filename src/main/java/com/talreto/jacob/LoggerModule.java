/*
 * Buffers event lines in memory and appends them to a file only when flush is called; both methods
 * lock on the instance, so logging never interleaves with a write.
 */
package com.talreto.jacob;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;

/**
 * Keeps logged events and appends them to events.log in the app's files dir on flush, one line
 * each: "type,value,label,timestampMillis" (the time it was logged).
 */
public class LoggerModule {
    private final Context context;
    private final List<String> pending = new ArrayList<>();

    public LoggerModule(Context context) {
        this.context = context;
    }

    public synchronized void log(LogEvent event) {
        // The timestamp is taken here, at logging time, not when the line is flushed.
        pending.add(event.getType() + "," + event.getValue() + "," + event.getLabel() + "," + System.currentTimeMillis());
    }

    /**
     * Writes and clears the kept events; if writing fails they are kept for the next flush.
     */
    public synchronized void flush() {
        if (pending.isEmpty()) {
            return;
        }
        File file = new File(context.getFilesDir(), "events.log");
        // Opened in append mode, so lines from earlier flushes are kept; try-with-resources closes
        // the writer even when a write throws.
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(file, true), "UTF-8")) {
            for (String line : pending) {
                writer.write(line);
                writer.write('\n');
            }
            // Cleared only after every line has been written; if any write throws, all lines stay
            // pending.
            pending.clear();
        } catch (IOException e) {
            ErrorReporter.report(e);
        }
    }
}
