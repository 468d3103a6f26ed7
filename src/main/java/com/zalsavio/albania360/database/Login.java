/*
 * Room entity for the login table, keyed by userID; the public fields are the columns, and the
 * setters only assign them.
 */
package com.zalsavio.albania360.database;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * The signed-in user; at most one row is stored.
 */
@Entity(tableName = "login")
public class Login {

    /**
     * Starts non-null because Room requires a non-null primary key; AppDao.login replaces any row
     * with the same id.
     */
    @PrimaryKey
    @NonNull
    public String userID = "";
    public String email;
    public String fullName;
    public String password;
    public String token;

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
