package ru.es.SelrorixStudio;

import java.io.IOException;

// Stand-in for the client of the sign-in service, which is not rebuilt: every sign-in is refused.
public final class AuthClient {

    private static AuthClient instance;

    /**
     * Created on the first call and reused after that.
     */
    public static AuthClient getInstance() {
        if (instance == null) {
            instance = new AuthClient();
        }
        return instance;
    }

    /**
     * All three calls always throw IOException, so every caller must handle sign-in as failed.
     */
    public String authenticate(String login, String password) throws IOException {
        throw new IOException("sign-in refused");
    }

    public String getSalt() throws IOException {
        throw new IOException("sign-in refused");
    }

    public String sign(String salt, String login) throws IOException {
        throw new IOException("sign-in refused");
    }
}
