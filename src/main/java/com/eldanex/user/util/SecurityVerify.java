/*
 * Builds a login check token for a user: the uid, the issue time, the client IPv4 address and a
 * fixed sign are packed into a 32-byte buffer, encrypted with one cipher shared by every call, and
 * returned as hex.
 */
package com.eldanex.user.util;

import com.eldanex.base.PackOutput;
import com.eldanex.base.ThreadContent;
import com.eldanex.base.cipher.CipherType;
import com.eldanex.base.cipher.GuaguaCipher;
import com.eldanex.base.util.StringCodeUtil;
import com.eldanex.user.UserConfig;

import java.util.Arrays;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SecurityVerify {
    static Logger logger = LoggerFactory.getLogger(SecurityVerify.class);

    /**
     * Created once when the class loads, from the configured login client key.
     */
    static GuaguaCipher clientMcheckVerifer = GuaguaCipher.newInstance(CipherType.AES_C_LOGIN, UserConfig
                                                                               .instance().getLoginClientKey());
    
    /**
     * 5 × 24 × 3600 × 1000 = 432,000,000 ms, which is five days.
     */
    public static long CLIENT_VALID_DURATION = 5 * 24 * 3600 * 1000L;
    
    final static String VERIFY_SIGN = "BaduKeys";

    // Packs uid, current time, client IPv4 octets and the sign, then encrypts them into a hex token.
    public static String createClientMcheck(long uid) throws Exception {
        // Layout: uid (8 bytes), time (8), octets (4), sign (8) = 28 bytes; the last 4 stay zero
        // and are still encrypted.
        byte[] buffer = new byte[32];
        PackOutput out = new PackOutput(buffer, 0, false);
        out.writeLong(uid);
        out.writeLong(System.currentTimeMillis());

        String clientIp = ThreadContent.clientIp();
        // A dotted IPv4 address fills the 4 octets; any other address (IPv6) leaves them zero.
        String[] ipBits = clientIp.matches("\\d{1,3}(\\.\\d{1,3}){3}") ? clientIp.split("\\.") : new String[] { "0", "0", "0", "0" };
        for (String ipBit : ipBits) {
            // The byte cast keeps the low 8 bits, so octet 192 is stored as 0xC0.
            out.writeByte((byte) Integer.parseInt(ipBit));
        }

        out.writeBytes(VERIFY_SIGN.getBytes());
        String mcheck = StringCodeUtil.bytesToHexString(clientMcheckVerifer.encrypt(buffer));
        if (logger.isDebugEnabled()) {
            logger.debug("#createMcheck " + mcheck + " " + Arrays.toString(buffer));
        }
        return mcheck;
    }
}
