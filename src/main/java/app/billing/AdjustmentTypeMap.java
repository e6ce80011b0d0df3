package app.billing;
