/*
 * Keeps accounts in memory and answers the account routes that routes() registers on the backend.
 * byEmail holds each user record under its trimmed, lowercased address; passwords and
 * biometricKeys map to the user's numeric id; and sessions maps each login token to that id, which
 * userOf turns back into a record for each call. A code from sendCode is stored under its type and
 * address, so register (type 0) and forgetPassword (type 1) succeed only after it, and takeCode
 * removes it once it matches. login and biometricLogin pass through backend.twoStep.admit before
 * session hands out a token, while destroy drops the id here and has family, sharing, scenes and
 * twoStep forget it.
 */
package backend;

import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

import static backend.Backend.BAD_CODE;
import static backend.Backend.BAD_FORMAT;
import static backend.Backend.NO_USER;
import static backend.Backend.OLD_PASSWORD_WRONG;
import static backend.Backend.WRONG_PASSWORD;
import static backend.Backend.id;

/**
 * Stands in for the account calls of the app's HTTP backend ({@code IServerAPI}: send-code, register,
 * login, user/logout, forget-password, reset-password, user/profile, user/info, user/destroy,
 * user/device-token; {@code IBiometricService}: biometric, biometric/bind, biometric/auth). Accounts
 * exist only once the app registers them with a code that send-code "mailed" (printed, and kept in
 * the outbox); a login hands out a token that the app's {@code HeaderInterceptor} sends back in the
 * {@code token} header, once {@link TwoStep} lets the phone in.
 */
final class Accounts {
    private final Backend backend;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, JsonObject> byEmail = new HashMap<>();
    private final Map<Integer, String> passwords = new HashMap<>();
    private final Map<String, Integer> sessions = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, String> outbox = new HashMap<>();
    private final Map<String, Integer> biometricKeys = new HashMap<>();

    Accounts(Backend backend) {
        this.backend = backend;
    }

    void routes() {
        backend.open("POST", "send-code", this::sendCode);
        backend.open("POST", "register", this::register);
        backend.open("POST", "login", this::login);
        backend.open("POST", "forget-password", this::forgetPassword);
        backend.open("POST", "biometric/auth", this::biometricLogin);
        backend.on("POST", "user/logout", c -> {
            sessions.remove(c.token);
            return null;
        });
        backend.on("POST", "reset-password", this::resetPassword);
        backend.on("POST", "user/profile", this::updateProfile);
        backend.on("GET", "user/info", c -> c.user);
        backend.on("POST", "user/destroy", this::destroy);
        backend.on("POST", "user/device-token", c -> null); // nothing here sends pushes
        backend.on("GET", "biometric", c -> null);
        backend.on("POST", "biometric/bind", this::biometricBind);
    }

    JsonObject userOf(String token) {
        Integer id = token == null ? null : sessions.get(token);
        if (id == null) return null;
        for (JsonObject user : byEmail.values()) {
            if (id(user) == id) return user;
        }
        return null;
    }

    JsonObject byEmail(String email) {
        return byEmail.get(email);
    }

    String mailedCode(String email) {
        return outbox.get(email.trim().toLowerCase());
    }

    /**
     * type 0: a code for registering, 1: for a new password (RegisterActivity, ForgetPwdActivity), 2: for
     * the account's two-step verification (mailed to its code address), 3: for a new code address
     * (TwoStepCodeEnterActivity, TwoStepChangeEmailActivity).
     */
    private Object sendCode(Backend.Call c) throws Backend.Failure {
        String email = email(c);
        String type = c.p.getOrDefault("type", "0");
        if (type.equals("0") && byEmail.containsKey(email)) {
            throw new Backend.Failure(BAD_FORMAT, "This email is already registered");
        }
        if ((type.equals("1") || type.equals("2")) && !byEmail.containsKey(email)) {
            throw new Backend.Failure(NO_USER, "This account is not registered");
        }
        // two-step codes fill the four boxes of TwoStepCodeEnterActivity
        boolean twoStep = type.equals("2") || type.equals("3");
        String code = twoStep ? String.format("%04d", random.nextInt(10_000)) : String.format("%06d", random.nextInt(1_000_000));
        codes.put(type + ":" + email, code);
        String to = type.equals("2") ? Backend.str(backend.twoStep.settings(byEmail.get(email)), "code_email") : email;
        outbox.put(to, code);
        System.out.println("[backend] mail to " + to + ": your verification code is " + code);
        return null;
    }

    /** user_code is the password, code the mailed code (AccountModel.registerAccount). */
    private Object register(Backend.Call c) throws Backend.Failure {
        String email = email(c);
        String password = newPassword(c);
        if (byEmail.containsKey(email)) throw new Backend.Failure(BAD_FORMAT, "This email is already registered");
        takeCode(c, "0", email);
        JsonObject user = new JsonObject();
        user.addProperty("id", backend.nextId());
        user.addProperty("uuid", java.util.UUID.randomUUID().toString());
        user.addProperty("email", email);
        user.addProperty("created_at", Backend.now());
        byEmail.put(email, user);
        passwords.put(id(user), password);
        JsonObject data = new JsonObject();
        data.addProperty("id", id(user));
        return data;
    }

    /** username and user_code (the password) from AccountModel.login; the answer is bean.UserInfo. */
    private Object login(Backend.Call c) throws Backend.Failure {
        JsonObject user = byEmail.get(c.need("username").trim().toLowerCase());
        if (user == null) throw new Backend.Failure(NO_USER, "This account is not registered");
        if (!passwords.get(id(user)).equals(c.p.get("user_code"))) {
            throw new Backend.Failure(WRONG_PASSWORD, "Incorrect email or password");
        }
        backend.twoStep.admit(c, user);
        return session(user);
    }

    /** The account's password, checked again (TwoStepVerifyAccountActivity). */
    void checkPassword(JsonObject user, String password) throws Backend.Failure {
        if (!passwords.get(id(user)).equals(password)) throw new Backend.Failure(WRONG_PASSWORD, "The password is wrong");
    }

    private JsonObject session(JsonObject user) {
        String token = Backend.newSecret();
        sessions.put(token, id(user));
        JsonObject data = new JsonObject();
        data.addProperty("token", token);
        data.add("user", user);
        return data;
    }

    private Object forgetPassword(Backend.Call c) throws Backend.Failure {
        String email = email(c);
        JsonObject user = byEmail.get(email);
        if (user == null) throw new Backend.Failure(NO_USER, "This account is not registered");
        String password = newPassword(c);
        takeCode(c, "1", email);
        passwords.put(id(user), password);
        sessions.values().removeIf(v -> v == id(user));
        return null;
    }

    /** old_user_code, user_code and user_code_confirmation (ModifyPwdRequest). */
    private Object resetPassword(Backend.Call c) throws Backend.Failure {
        if (!passwords.get(id(c.user)).equals(c.p.get("old_user_code"))) {
            throw new Backend.Failure(OLD_PASSWORD_WRONG, "The current password is wrong");
        }
        passwords.put(id(c.user), newPassword(c));
        return null;
    }

    /** Profile fields as the screens post them; an avatar comes as a file (AvatarInterceptor). */
    private Object updateProfile(Backend.Call c) {
        Backend.copyAllBut(c.p, c.user, "id", "uuid", "email", "created_at", "avatar");
        if (c.files.containsKey("avatar")) c.user.addProperty("avatar", backend.keepUpload(c.files.get("avatar")));
        return null;
    }

    private Object destroy(Backend.Call c) {
        int id = id(c.user);
        byEmail.values().removeIf(u -> id(u) == id);
        passwords.remove(id);
        sessions.values().removeIf(v -> v == id);
        biometricKeys.values().removeIf(v -> v == id);
        backend.family.forget(id);
        backend.sharing.forget(id);
        backend.scenes.forget(id);
        backend.twoStep.forget(id);
        return null;
    }

    /** auth_code is the phone's id (AppModel.openBiometric); the key lets this phone log in alone. */
    private Object biometricBind(Backend.Call c) throws Backend.Failure {
        c.need("auth_code");
        String key = Backend.newSecret();
        biometricKeys.put(key, id(c.user));
        JsonObject data = new JsonObject();
        data.addProperty("access_key", key);
        return data;
    }

    private Object biometricLogin(Backend.Call c) throws Backend.Failure {
        Integer id = biometricKeys.get(c.need("access_key"));
        for (JsonObject user : byEmail.values()) {
            if (id != null && id(user) == id) {
                backend.twoStep.admit(c, user);
                return session(user);
            }
        }
        throw new Backend.Failure(WRONG_PASSWORD, "Biometric login is not turned on for this phone");
    }

    private static String email(Backend.Call c) throws Backend.Failure {
        String email = c.need("email").trim().toLowerCase();
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new Backend.Failure(BAD_FORMAT, "Please enter a valid email");
        return email;
    }

    private static String newPassword(Backend.Call c) throws Backend.Failure {
        String password = c.need("user_code");
        if (!password.equals(c.p.get("user_code_confirmation"))) {
            throw new Backend.Failure(BAD_FORMAT, "The two passwords are not the same");
        }
        return password;
    }

    void takeCode(Backend.Call c, String type, String email) throws Backend.Failure {
        String sent = codes.get(type + ":" + email);
        if (sent == null || !sent.equals(c.p.get("code"))) {
            throw new Backend.Failure(BAD_CODE, "The verification code is wrong or has expired");
        }
        codes.remove(type + ":" + email);
    }
}
