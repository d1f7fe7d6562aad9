// Stand-in for the anti-cheat SDK's XigncodeClientSystem (not served): only the Callback
// interface that XigncodeDefaultImpl implements.
package com.vallelor.xigncode;

public class XigncodeClientSystem {

    public interface Callback {
        void OnHackDetected(int hackCode, String hackMsg);

        int SendPacket(byte[] data);

        void OnLog(String message);
    }
}
