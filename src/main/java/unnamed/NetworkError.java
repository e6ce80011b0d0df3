package unnamed;

public final class NetworkError extends EntryBase
{
    public final String errorMessage;
    
    public NetworkError() {
        this.errorMessage = "Something went wrong, please check your network connection and your playstore account and try again";
    }
    
    @Override
    public final long getItemId() {
        return Types.idFor(this.errorMessage);
    }
}
