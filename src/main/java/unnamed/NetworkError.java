package unnamed;

public final class NetworkError extends EntryBase
{
    public final String errorMessage;
    
    public NetworkError() {
        this.errorMessage = "Something went wrong, please check your network connection and your playstore account and try again";
    }
    
    @Override
    public final long getStableId() {
        // The message is the item's only content, so it gives the stable id.
        return this.errorMessage.hashCode();
    }
}
