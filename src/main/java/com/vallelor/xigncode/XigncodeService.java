/*
 * Serves a binder with one check. The check reads a file line by line and answers true at the
 * first line that holds any of three fixed substrings. If no line matches, it loads a native
 * library and answers true only if that library's query 119 returns 1. Read failures and a missing
 * library both give false.
 */
package com.vallelor.xigncode;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import strings.StringTable;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

 public class XigncodeService extends Service {
    /**
     * Built once at class init.
     */
    private static final String[] blackListedMountPaths = new String[]{
        StringTable.get(6523),
        StringTable.get(6521),
        StringTable.get(6522)
    };

    private final IIsolatedService.Stub mBinder = new IIsolatedService.Stub() {
        @Override
        public boolean isMagiskPresent() {
            int suBinaryPaths = 0;
            File file = new File(StringTable.get(639));

            try {
                FileInputStream fis = new FileInputStream(file);
                BufferedReader reader = new BufferedReader(new InputStreamReader(fis));

                String line;
                // The count only moves from 0 to 1, so the loop ends after the first matching
                // line. The inner break skips the remaining substrings for that line.
                while ((line = reader.readLine()) != null && suBinaryPaths == 0) {
                    for (String black : blackListedMountPaths) {
                        if (line.contains(black)) {
                            suBinaryPaths++;
                            break;
                        }
                    }
                }

                reader.close();
                fis.close();

                if (suBinaryPaths > 0)
                    return true;

                // The library is loaded only when no line matched. An UnsatisfiedLinkError from
                // this load or from the native call is caught below and gives false.
                System.loadLibrary(StringTable.get(640));
                if (ZCWAVE_Query(119) == 1) {
                    return true;
                } else {
                    return false;
                }
            } catch (IOException e) {
                return false;
            } catch (UnsatisfiedLinkError e) {
                return false;
            }
        }
    };


    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    private native int ZCWAVE_Query(int queryType);
}
