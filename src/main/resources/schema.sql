-- The tables ClmComlainClient (esrv) and ClmComplainDao (jdbc/CSNL) read, for PostgreSQL.
CREATE TABLE TECH_DPL_SERVER (
    ID              integer PRIMARY KEY,
    IIOP_PROTOCOL   varchar(20) NOT NULL,
    HOST_IP         varchar(100) NOT NULL,
    IIOP_PORT       integer NOT NULL,
    ADMIN_USER_NAME varchar(100),
    ADMIN_PASSWORD  varchar(100)
);

CREATE TABLE EJB_SESSIONS (
    EJB_SESSION_ID varchar(300) PRIMARY KEY,
    SERVERID       integer NOT NULL REFERENCES TECH_DPL_SERVER (ID)
);

CREATE TABLE hr_clm_claim_results (
    clmresult_code integer PRIMARY KEY,
    clmresult_name varchar(200)
);

-- CLMRESULT_CODE has no foreign key: a claim whose result has no row is kept, and left out by the join.
CREATE TABLE HR_CLM_CLAIMS (
    CLAIM_ID       serial PRIMARY KEY,
    R_CIVIL_ID     bigint NOT NULL,
    CLAIM_DATE     date,
    CLMRESULT_CODE integer
);
