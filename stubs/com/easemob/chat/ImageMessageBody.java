// Stands in for the Easemob IM SDK (not served by Maven Central): an image message. Sender and
// receiver share this process, so the remote and thumbnail addresses are the file's own URL.
package com.easemob.chat;

import java.io.File;

public class ImageMessageBody extends MessageBody {
    private final File file;

    public ImageMessageBody(File file) {
        this.file = file;
    }

    @Override
    String file() {
        return file.getAbsolutePath();
    }

    public String getLocalUrl() {
        return file.getAbsolutePath();
    }

    public String getRemoteUrl() {
        return "file://" + file.getAbsolutePath();
    }

    public String getThumbnailUrl() {
        return getRemoteUrl();
    }
}
