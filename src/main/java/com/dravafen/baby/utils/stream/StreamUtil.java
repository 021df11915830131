/*
 * Buffers an input stream fully into memory and returns a byte-array stream over the same bytes,
 * so the data can be read again after the source has been used up.
 */
package com.dravafen.baby.utils.stream;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class StreamUtil {

    // 把整个流读入内存，返回一个可重复读取的副本
    public static InputStream cloneInputStream(InputStream input)
            throws IOException {
        int bufferSize = 1024;
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        byte[] bInputBuffer = new byte[bufferSize];
        int inputCount;
        // read returns -1 only at end of stream, and each pass writes just inputCount bytes
        // because a read may fill less than the 1024-byte buffer; the source stream is left open.
        while ((inputCount = input.read(bInputBuffer)) > -1) {
            outputStream.write(bInputBuffer, 0, inputCount);
        }
        outputStream.flush();
        return new ByteArrayInputStream(outputStream.toByteArray());
    }
}
