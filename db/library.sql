-- The library database and the holiday table of internalFrame5; its insert fills the columns by
-- position: from date, to date, weekday, description.
CREATE DATABASE IF NOT EXISTS library;
CREATE TABLE IF NOT EXISTS library.holiday (
    from_date DATE,
    to_date DATE,
    weekday VARCHAR(9),
    description VARCHAR(255)
);
