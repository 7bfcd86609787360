package enchanting;

import lejos.nxt.comm.LCPResponder;
import lejos.nxt.comm.NXTCommConnector;

/**
 * A small LCP Responder that shuts down the program when the shutdown command
 * (command byte 0x01) is received.
 */
public class CustomLCPResponder extends LCPResponder {
    public CustomLCPResponder(NXTCommConnector connector) {
        super(connector);
    }

    @Override
    protected int command(byte[] inBuf, int inLen, byte[] outBuf) {
        // The superclass builds the reply first; for shutdown, reply byte 2 is then forced to 0.
        int len = super.command(inBuf, inLen, outBuf);
        if(inBuf[1] == 0x01) {
            //SysShutdown command
            outBuf[2] = 0x00;
        }
        return len;
    }

    @Override
    protected void postCommand(byte[] inBuf, int inLen, byte[] outBuf, int outLen) {
        // Exits only after the superclass's post-command step for this request has run.
        super.postCommand(inBuf, inLen, outBuf, outLen);
        if(inBuf[1] == 0x01) {
            //SysShutdown command
            System.exit(0);
        }
    }
}
